/*
 * Draws the results of one pack request from AvatarsResultsViewModel. screenStateUi decides
 * whether the grid is shown, while savingState and copiedState drive two overlay dialogs.
 * AvatarsResultsScreen only collects flows and wires callbacks, and AvatarsGrid lays out a flat
 * list of AvatarUi items, choosing each item's span and composable by its subtype. User actions go
 * back as view model calls: copying the request code, saving a pack by its id, opening an avatar,
 * and reporting that a dialog animation has ended.
 */
package org.cyridex.aiart.presentation.features.avatars.results.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.results.AvatarUi
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.LottieProgress
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.text.ArtaText
import org.cyridex.aiart.presentation.uikit.dialogs.complete.DialogComplete
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import androidx.compose.ui.res.stringResource

/**
 * Grid of a pack request's avatars: an info header with the request code (tap copies it), then per
 * pack its name header (with "save all" once the pack is complete) and its avatars.
 */
@Composable
internal fun AvatarsResultsScreen(viewModel: AvatarsResultsViewModel) {
    val screenState by viewModel.screenStateUi.collectAsState()
    // These two stay as State objects, not unwrapped values, because DialogComplete takes the
    // State itself.
    val savingState = viewModel.savingState.collectAsState()
    val copiedState = viewModel.copiedState.collectAsState()

    // The Box stacks its children, so the dialogs declared after the Column draw over the grid.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
        ) {
            BackButton(onClick = viewModel::onBackPressed)

            // screenState is a delegated property, so it is bound to a local val here to allow the
            // smart cast to PackState.
            when (val state = screenState) {
                // Before the first PackState arrives, only the back button is shown.
                ScreenStateUi.Default -> Unit
                is ScreenStateUi.PackState -> AvatarsGrid(
                    items = state.items,
                    onRequestCodeCopyClicked = viewModel::onRequestCodeCopyClicked,
                    onSaveAllClicked = viewModel::onSaveImagesToGallery,
                    onAvatarItemClicked = viewModel::onAvatarItemClicked,
                )
            }
        }

        // The two dialogs share one composable and differ only in their state, text and completion
        // callback.
        DialogComplete(
            visibleDialogState = savingState,
            text = R.string.common_ui_saved.toTextUi(),
            onAnimationComplete = viewModel::onAnimationSavingComplete,
        )
        DialogComplete(
            visibleDialogState = copiedState,
            text = R.string.common_ui_copied.toTextUi(),
            onAnimationComplete = viewModel::onAnimationCopiedComplete,
        )
    }
}

/**
 * Three-column grid over a flat list that mixes headers and avatars; the order of the list is the
 * display order.
 */
@Composable
private fun AvatarsGrid(
    items: List<AvatarUi>,
    onRequestCodeCopyClicked: () -> Unit,
    onSaveAllClicked: (Long) -> Unit,
    onAvatarItemClicked: (AvatarUi.Avatar) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(COLUMNS),
        contentPadding = PaddingValues(ArtaTheme.dimens.mediumMargin),
        horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
        verticalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
    ) {
        // Avatars take one cell and every header spans all COLUMNS cells, so a header always
        // starts and fills its own row. Example: HeaderInfo, HeaderName and four avatars give a
        // row with one header, another row with one header, a row of three avatars, then one
        // avatar followed by two empty cells.
        items(
            items = items,
            span = { item -> GridItemSpan(if (item is AvatarUi.Avatar) 1 else COLUMNS) },
        ) { item ->
            when (item) {
                is AvatarUi.HeaderInfo -> HeaderInfo(item, onRequestCodeCopyClicked)
                is AvatarUi.HeaderName -> HeaderName(item, onSaveAllClicked)
                is AvatarUi.Avatar -> AvatarItem(item, onAvatarItemClicked)
            }
        }
    }
}

/**
 * Status line of the whole request, plus the tappable request code when a request id exists.
 */
@Composable
private fun HeaderInfo(item: AvatarUi.HeaderInfo, onRequestCodeCopyClicked: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ArtaText(
            text = stringResource(
                if (item is AvatarUi.HeaderInfo.InProgress) {
                    R.string.avatar_results_info_text_progress
                } else {
                    R.string.avatar_results_info_text_success
                },
            ),
            style = ArtaTheme.typography.roboto17Bold,
        )
        // An empty packRequestId hides the code row, so there is nothing to tap and copy.
        if (item.packRequestId.isNotEmpty()) {
            // The copy callback takes no argument, so the view model has to supply the code
            // itself.
            ArtaText(
                modifier = Modifier
                    .padding(top = ArtaTheme.dimens.smallMargin)
                    .clickable(onClick = onRequestCodeCopyClicked),
                text = item.packRequestId,
                color = ArtaTheme.colors.accentText,
                style = ArtaTheme.typography.roboto14Regular,
            )
        }
    }
}

/**
 * Pack title row; only a Success header offers saving, and it passes its packId to the save
 * callback.
 */
@Composable
private fun HeaderName(item: AvatarUi.HeaderName, onSaveAllClicked: (Long) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = ArtaTheme.dimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the name take the free width, which keeps the save text at the row's
        // end. InProgress headers append packTime after a space; for example, name "Pack" and
        // packTime "10 min" show "Pack 10 min".
        ArtaText(
            modifier = Modifier.weight(1f),
            text = if (item is AvatarUi.HeaderName.InProgress) "${item.name} ${item.packTime}" else item.name,
            style = ArtaTheme.typography.roboto15Bold,
        )
        if (item is AvatarUi.HeaderName.Success) {
            ArtaText(
                modifier = Modifier.clickable { onSaveAllClicked(item.packId) },
                text = stringResource(R.string.btn_save),
                color = ArtaTheme.colors.accentText,
                style = ArtaTheme.typography.roboto15Bold,
            )
        }
    }
}

/**
 * Square cell, clipped to rounded corners before the background is drawn, so the background
 * follows the rounding.
 */
@Composable
private fun AvatarItem(item: AvatarUi.Avatar, onAvatarItemClicked: (AvatarUi.Avatar) -> Unit) {
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .clip(RoundedCornerShape(ArtaTheme.dimens.smallMargin))
            .background(ArtaTheme.colors.backgroundSecond),
        contentAlignment = Alignment.Center,
    ) {
        // Only Downloaded avatars are clickable; an InProgress cell shows a progress animation and
        // ignores taps.
        when (item) {
            is AvatarUi.Avatar.Downloaded -> ImageUiCompose(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { onAvatarItemClicked(item) },
                image = item.selectedImage,
            )

            is AvatarUi.Avatar.InProgress -> LottieProgress(
                modifier = Modifier.size(ArtaTheme.dimens.defaultProgressSize),
            )
        }
    }
}

/**
 * Used both for the grid columns and for the header span, so headers always fill a full row
 * whatever this value is.
 */
private const val COLUMNS = 3
