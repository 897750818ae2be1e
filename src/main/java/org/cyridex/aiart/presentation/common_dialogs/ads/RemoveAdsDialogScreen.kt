/*
 * Shows a dialog offering either to remove ads or to keep going with an ad, laid out as a gradient
 * card with an image, a title, a description, an accent button, a text link and a close button.
 * The public entry point collects the view model's screen state and wires its three click handlers
 * into the internal stateless overload, which only reads a State of ScreenStateUi and reports
 * clicks through lambdas. Keeping the layout stateless lets the preview feed it fixed resource ids
 * without any view model.
 */
package org.cyridex.aiart.presentation.common_dialogs.ads

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.common_dialogs.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Binds the view model to the layout: collectAsStateWithLifecycle collects screenStateUi only
 * while the lifecycle is at least STARTED, and each button maps to its own view model method
 * through a method reference.
 */
@Composable
fun RemoveAdsDialogScreen(viewModel: RemoveAdsDialogViewModel) = RemoveAdsDialogScreen(
    state = viewModel.screenStateUi.collectAsStateWithLifecycle(),
    onBtnRemoveAdClicked = viewModel::onBtnRemoveAdClicked,
    onBtnWatchAdClicked = viewModel::onBtnWatchAdClicked,
    onCancelClicked = viewModel::onCancelClicked,
)

/**
 * The handlers default to no-ops so the preview can pass only a state; every text and image comes
 * from resource ids in ScreenStateUi.
 */
@Composable
internal fun RemoveAdsDialogScreen(
    state: State<ScreenStateUi>,
    onBtnRemoveAdClicked: () -> Unit = { /* nop */ },
    onBtnWatchAdClicked: () -> Unit = { /* nop */ },
    onCancelClicked: () -> Unit = { /* nop */ },
) {
    // Modifier order matters: the card takes the width DialogBox hands in, and padding comes
    // before background and border, so the gradient card is drawn 2 × bigMargin narrower than that
    // width. The align call means DialogBox supplies a BoxScope for this content.
    DialogBox { dialogWidth ->
        Box(
            modifier = Modifier
                .width(dialogWidth)
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.Center)
                .background(
                    brush = Brush.linearGradient(ArtaTheme.gradients.normalButton),
                    shape = ArtaTheme.shapes.corner16,
                )
                .border(
                    width = 1.dp,
                    brush = Brush.linearGradient(*ArtaTheme.gradients.normalButtonBorder),
                    shape = ArtaTheme.shapes.corner16,
                ),
        ) {
            // The column holds all content except the close button, which the enclosing Box draws
            // over it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ArtaTheme.dimens.bigMargin),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Reading state.value once gives every child below the same snapshot of the screen
                // state, and the read inside composition makes this content recompose whenever the
                // collected state changes.
                val curState = state.value
                ImageUiCompose(
                    image = toImageUi(
                        resourceId = curState.imageResId,
                    ),
                )
                TextUiCompose(
                    text = toTextUi(curState.titleStrId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.bigMargin),
                    color = ArtaTheme.colors.accentText,
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto20Bold,
                )
                TextUiCompose(
                    text = toTextUi(curState.descStrId),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.smallMargin),
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto15Regular,
                )

                // The two padding calls stack: bigMargin on both sides first, then bigMargin on
                // top, so the button sits inset from the column edges and spaced below the
                // description.
                AccentButton(
                    mainText = toTextUi(
                        resourceId = curState.btnRemoveAdsStrId,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = ArtaTheme.dimens.bigMargin,
                            end = ArtaTheme.dimens.bigMargin,
                        )
                        .padding(top = ArtaTheme.dimens.bigMargin)
                        .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
                    mainTextStyle = ArtaTheme.typography.roboto15Bold,
                    onClick = onBtnRemoveAdClicked,
                )

                // Separates the accent button from the text link below it.
                Spacer(Modifier.height(ArtaTheme.dimens.mediumMargin))

                // Clipping before clickable bounds the press ripple to the rounded corner16 shape
                // instead of a plain rectangle.
                Box(
                    modifier = Modifier
                        .clip(ArtaTheme.shapes.corner16)
                        .clickable(onClick = onBtnWatchAdClicked),
                ) {
                    // Turning off font padding keeps the link text tight against its smallMargin
                    // padding, so the clickable area is only as tall as that padding and the text
                    // line.
                    TextUiCompose(
                        text = toTextUi(curState.btnWatchAdStrId),
                        modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
                        style = ArtaTheme.typography.roboto15Regular.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    )
                }
            }

            // Declared after the column in the same Box, so it is drawn on top at the Box's
            // default top-start position, inset by smallMargin.
            CloseButton(
                modifier = Modifier
                    .padding(ArtaTheme.dimens.smallMargin),
                onClick = onCancelClicked,
            )
        }
    }
}

/**
 * The lint suppression covers mutableStateOf being called without remember; here the state is
 * never changed, so a new instance on each composition only renders the same fixed content.
 */
@Preview
@Composable
@SuppressLint("UnrememberedMutableState")
private fun RemoveAdsDialogScreenPreview() {
    RemoveAdsDialogScreen(
        state = mutableStateOf(
            ScreenStateUi(
                imageResId = R.drawable.img_ads_remove,
                titleStrId = R.string.dialog_remove_ads_title,
                descStrId = R.string.dialog_remove_ads_desc,
                btnRemoveAdsStrId = R.string.btn_remove_ads,
                btnWatchAdStrId = R.string.btn_continue_with_ad,
            ),
        ),
    )
}
