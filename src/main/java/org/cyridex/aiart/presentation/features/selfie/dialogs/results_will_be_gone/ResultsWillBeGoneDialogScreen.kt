/*
 * Draws a dialog showing the first result image under a bin badge, a title and message, an accent
 * button and an underlined cancel link. The public composable collects the view model's screen
 * state with lifecycle awareness and forwards it, together with the two click handlers as method
 * references, to a private stateless overload that builds the layout. That overload reads only the
 * first entry of the state's result list, so the list must hold at least one item. A preview
 * composable feeds the private overload a fixed state with one placeholder image.
 */
package org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.common_dialogs.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Composable
fun ResultsWillBeGoneDialogScreen(viewModel: ResultsWillBeGoneDialogViewModel) {
    // Collecting with lifecycle stops the flow from updating the UI while the lifecycle is below
    // STARTED; the State object itself, not its value, is handed down, so the value is read inside
    // the layout.
    ResultsWillBeGoneDialogScreen(
        state = viewModel.screenStateUi.collectAsStateWithLifecycle(),
        onBtnTryFreeClicked = viewModel::onBtnTryFreeClicked,
        onCancelClicked = viewModel::onCancelClicked,
    )
}

/**
 * The no-op default callbacks let the preview call this with only a state.
 */
@Composable
private fun ResultsWillBeGoneDialogScreen(
    state: State<ScreenStateUi>,
    onBtnTryFreeClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
) {
    // DialogBox hands its content a maxHeight, which requiredHeight imposes regardless of incoming
    // constraints. Padding comes before background and border, so the gradient and the 1dp border
    // are drawn inset by bigMargin. The border uses the vararg overload of Brush.linearGradient,
    // which takes offset-to-colour pairs, so normalButtonBorder must be an array of such pairs.
    DialogBox { maxHeight ->
        Box(
            modifier = Modifier
                .requiredHeight(maxHeight)
                .padding(all = ArtaTheme.dimens.bigMargin)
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
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ArtaTheme.dimens.bigMargin),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // results.first() throws NoSuchElementException on an empty list, so the state
                // must carry at least one result; any results after the first are not shown.
                val results = state.value.results
                // A fixed 150dp square in which the preview image and the bin badge are layered,
                // the badge drawn last so it sits on top.
                Box(
                    modifier = Modifier.size(150.dp),
                ) {
                    // Crop fills the square while keeping the aspect ratio, and clipping after
                    // fillMaxSize rounds the cropped image's corners.
                    ImageUiCompose(
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(shape = ArtaTheme.shapes.corner16),
                        contentScale = ContentScale.Crop,
                        image = results.first(),
                    )
                    // Bin badge in the top end corner of the preview image
                    Image(
                        painter = painterResource(id = R.drawable.ic_bin),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .clip(shape = ArtaTheme.shapes.cornerFull)
                            .background(color = ArtaTheme.colors.backgroundTransparent)
                            .padding(ArtaTheme.dimens.smallMargin),
                    )
                }
                TextUiCompose(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.bigMargin),
                    text = R.string.selfie_dialog_try_free_title.toTextUi(),
                    style = ArtaTheme.typography.roboto20Bold,
                    textAlign = TextAlign.Center,
                    color = ArtaTheme.colors.accentText,
                )
                TextUiCompose(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.smallMargin),
                    text = R.string.selfie_dialog_try_free_message.toTextUi(),
                    style = ArtaTheme.typography.roboto15Regular,
                    textAlign = TextAlign.Center,
                )
                // The button height comes from a theme dimension rather than its content, and
                // clicks go straight to the view model handler.
                AccentButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.bigMargin)
                        .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
                    mainText = R.string.selfie_dialog_try_free_btn_positive.toTextUi(),
                    mainTextStyle = ArtaTheme.typography.roboto15Bold,
                    onClick = onBtnTryFreeClicked,
                )
                Spacer(
                    modifier = Modifier
                        .height(ArtaTheme.dimens.mediumMargin),
                )
                // Clip comes before clickable so the press ripple stays inside the rounded shape;
                // the text's padding lies inside the clickable box, which enlarges the tap area
                // around the label.
                Box(
                    modifier = Modifier
                        .clip(shape = ArtaTheme.shapes.corner16)
                        .clickable { onCancelClicked() },
                ) {
                    TextUiCompose(
                        modifier = Modifier
                            .padding(ArtaTheme.dimens.smallMargin),
                        text = R.string.selfie_dialog_try_free_btn_negative.toTextUi(),
                        style = ArtaTheme.typography.roboto15Regular.copy(textDecoration = TextDecoration.Underline),
                    )
                }
            }
        }
    }
}

/**
 * The state is built without remember, which the lint suppression permits; nothing here writes to
 * it, so recreating it on recomposition yields the same content.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun ResultsWillBeGoneDialogScreenPreview() {
    // A single placeholder entry gives results.first() an element to read.
    val state = mutableStateOf(
        value = ScreenStateUi(
            results = listOf(R.drawable.img_placeholder.toImageUiPreview()),
        ),
    )

    ArtaTheme {
        Box {
            // The click callbacks are left out, so their no-op defaults apply.
            ResultsWillBeGoneDialogScreen(
                state = state,
            )
        }
    }
}
