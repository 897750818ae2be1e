/*
 * Draws a horizontal pager of one pack's downloaded avatars, with a top bar, a bottom row of
 * share, upscale and save buttons, and the completion and ads-loading dialogs on top. Position
 * flows both ways. The view model's currentPosition scrolls the pager, and each page the pager
 * settles on goes back through onUpdateCurrentPosition, which also saves it. A tap on an image
 * toggles both bars. The two dialogs are composed on every pass and receive their states as State
 * objects.
 */
package org.cyridex.aiart.presentation.features.avatars.results.fullscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import org.cyridex.aiart.presentation.common_ads.ui.dialogs.DialogAdsLoading
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonInPanel
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonTintInPanel
import org.cyridex.aiart.presentation.uikit.dialogs.complete.DialogComplete
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Full-screen pager over a pack's avatars with share, upscale and save below.
 */
@Composable
internal fun AvatarsPackFullscreenPreviewScreen(viewModel: AvatarsPackFullscreenPreviewViewModel) {
    val avatars by viewModel.avatarsState.collectAsState()
    val position by viewModel.currentPosition.collectAsState()
    val title by viewModel.screenTitle.collectAsState()
    val bottomControl by viewModel.bottomControlState.collectAsState()
    // Kept as State objects rather than unwrapped with by, and handed on as they are to the dialog
    // composables.
    val dialogCompleteState = viewModel.dialogCompleteState.collectAsState()
    val adsLoadingState = viewModel.adsRewardedViewModel.adsLoadingState.collectAsState()

    // The page-count lambda reads avatars.size, so the pager grows when the list arrives; it has
    // zero pages while the list is still empty. initialPage is taken only from the position known
    // at first composition.
    val pagerState = rememberPagerState(initialPage = position) { avatars.size }
    // Keyed on both position and list size, so when the avatars arrive after the position was set
    // the pager jumps there. The size check skips a position past the list, such as position 3
    // while only 2 avatars are loaded. Nothing happens while the user is dragging.
    LaunchedEffect(position, avatars.size) {
        if (!pagerState.isScrollInProgress && position < avatars.size) pagerState.scrollToPage(position)
    }
    // snapshotFlow emits the page the pager settles on and feeds it back to the view model. The
    // new position then equals the page shown, so the effect above scrolls to where the pager
    // already is.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { viewModel.onUpdateCurrentPosition(it) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background),
    ) {
        // getOrNull guards a page index the current list does not cover, and such a page stays
        // blank.
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
        ) { page ->
            avatars.getOrNull(page)?.let { avatar ->
                ImageUiCompose(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = viewModel::onImageClicked),
                    contentScale = ContentScale.Fit,
                    image = avatar.selectedImage,
                )
            }
        }

        // Hide removes both bars from composition, leaving only the pager and the dialogs.
        if (bottomControl == ScreenBottomControlViewStateUi.Show) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackButton(onClick = viewModel::onBackPressed)
                TextUiCompose(text = title, style = ArtaTheme.typography.roboto17Bold)
            }
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(ArtaTheme.colors.background)
                    .navigationBarsPadding()
                    .padding(vertical = ArtaTheme.dimens.mediumMargin),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                // The three buttons split the row equally through weight(1f).
                ButtonTintInPanel(
                    modifier = Modifier.weight(1f),
                    icBtnRes = R.drawable.ic_share,
                    strBtnRes = R.string.btn_share,
                    onBtnClicked = viewModel::onBtnShareClicked,
                )
                ButtonInPanel(
                    modifier = Modifier.weight(1f),
                    icBtnRes = R.drawable.ic_upscale,
                    strBtnRes = R.string.common_ui_btn_upscale,
                    onBtnClicked = viewModel::onBtnUpscaleClicked,
                )
                ButtonInPanel(
                    modifier = Modifier.weight(1f),
                    icBtnRes = R.drawable.ic_save,
                    strBtnRes = R.string.btn_save,
                    onBtnClicked = viewModel::onBtnSaveClicked,
                )
            }
        }

        // Drawn after the pager and bars, so both dialogs sit above them in the Box.
        DialogComplete(
            dialogCompleteState = dialogCompleteState,
            onAnimationComplete = viewModel::onAnimationComplete,
        )
        DialogAdsLoading(adsLoadingState)
    }
}
