/*
 * Renders the remove-objects result screen from four view model flows: screen state, images,
 * button options and saving state. The back button is always shown. The pager and the Share and
 * Save buttons appear only in Success. The pager's current page is written back to the view model
 * on every change and read from it on first composition, which is how the page survives. The
 * completion dialog sits on top of everything and tells the view model when its animation ends.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.result

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.image_remove_objects.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonInPanel
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.ButtonShareWithAnimation
import org.cyridex.aiart.presentation.uikit.dialogs.complete.DialogComplete
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The result images in a pager (the view model keeps the page across process death), Share and
 * Save under them, and the saved animation while a save runs.
 */
@Composable
internal fun RemoveObjectsResultScreen(viewModel: RemoveObjectsResultViewModel) {
    // collectAsStateWithLifecycle stops collecting below STARTED, so no updates are applied while
    // the screen is in the background.
    val screenState = viewModel.screenState.collectAsStateWithLifecycle()
    val images = viewModel.images.collectAsStateWithLifecycle()
    val buttonOptions = viewModel.buttonsVisibilityState.collectAsStateWithLifecycle()
    val savingState = viewModel.savingState.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            BackButton(
                iconPainter = painterResource(R.drawable.ic_cross),
                onClick = viewModel::onBackPressed,
            )
            // In any other state, only the back button and the overlay dialog are composed.
            if (screenState.value == ScreenStateUi.Success) {
                // The initial page is taken from the view model, so a recreated screen opens on
                // the page the user left. The page count lambda reads the images state, so the
                // pager follows changes in the list size.
                val pagerState = rememberPagerState(
                    initialPage = viewModel.currentPosition.value,
                    pageCount = { images.value.size },
                )
                // Runs on the first composition and again whenever the current page changes,
                // storing that index in the view model.
                LaunchedEffect(pagerState.currentPage) {
                    viewModel.updateCurrentPosition(pagerState.currentPage)
                }
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                ) { page ->
                    ImageUiCompose(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(ArtaTheme.dimens.mediumMargin),
                        contentScale = ContentScale.Fit,
                        image = images.value[page].image,
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = ArtaTheme.dimens.bigMargin),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // One height state is shared by both buttons: each reports its measured height
                    // into it through onHeightUpdate and receives it back, so the pair can line up
                    // their labels.
                    val commonTextHeightState = remember { mutableStateOf(0.dp) }
                    // The share button's animation file comes from the view model's button
                    // options; both buttons get a 1000 ms debounce interval.
                    ButtonShareWithAnimation(
                        modifier = Modifier.align(Alignment.Bottom),
                        commonTextHeightState = commonTextHeightState,
                        animationPath = buttonOptions.value.animationFilePatch,
                        debounceInterval = 1000L,
                        onHeightUpdate = { commonTextHeightState.value = it },
                        onBtnClicked = viewModel::onBtnShareClicked,
                    )
                    ButtonInPanel(
                        modifier = Modifier.align(Alignment.Bottom),
                        commonTextHeightState = commonTextHeightState,
                        icBtnRes = R.drawable.ic_save,
                        strBtnRes = R.string.btn_save,
                        debounceInterval = 1000L,
                        onHeightUpdate = { commonTextHeightState.value = it },
                        onBtnClicked = viewModel::onBtnSaveClicked,
                    )
                }
            }
        }
        // Composed outside the Column, so it draws over the whole screen. Its visibility follows
        // savingState, and the end of its animation is reported to the view model.
        DialogComplete(
            visibleDialogState = savingState,
            text = R.string.common_ui_saved.toTextUi(),
            onAnimationComplete = viewModel::onAnimationSavingComplete,
        )
    }
}
