/*
 * Draws a modal card: DialogBox supplies the width, and a Box paints a gradient card with a
 * gradient outline. A centered column stacks a progress animation, a title and a description, all
 * taken from theme values and string resources. A close button laid over the same Box is the only
 * interactive element, and it forwards clicks to the caller.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.LottieProgress
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Holds no state of its own, so dismissing the dialog is left to onBtnBackClicked; with the no-op
 * default, as in the preview, the close button does nothing.
 */
@Composable
fun ImageToTextDialogScreen(
    onBtnBackClicked: () -> Unit = {},
) {
    // The lambda gets the width to use and runs in a BoxScope, which is what lets the card call
    // align. Because padding comes before background and border, the gradient and its 1dp outline
    // are drawn inside the margin.
    DialogBox { dialogWidth ->
        Box(
            modifier = Modifier
                .width(dialogWidth)
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.Center)
                .background(
                    brush = Brush.horizontalGradient(ArtaTheme.gradients.normalButton),
                    shape = ArtaTheme.shapes.corner16,
                )
                .border(
                    width = 1.dp,
                    shape = ArtaTheme.shapes.corner16,
                    brush = Brush.horizontalGradient(*ArtaTheme.gradients.normalButtonBorder),
                )
        ) {
            // Fills the card's width minus its inner padding, stacks items from the top and
            // centers each one horizontally.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(ArtaTheme.dimens.bigMargin),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LottieProgress(
                    modifier = Modifier.size(50.dp),
                )

                // The title sits a big margin below the animation and is the only text given the
                // accent color.
                TextUiCompose(
                    text = R.string.dialog_processing_i2t_title.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = ArtaTheme.dimens.bigMargin),
                    color = ArtaTheme.colors.accentText,
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto20Bold,
                )

                // The description follows after only a small top margin and sets no color of its
                // own.
                TextUiCompose(
                    text = R.string.dialog_processing_i2t_desc.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = ArtaTheme.dimens.smallMargin),
                    textAlign = TextAlign.Center,
                    style = ArtaTheme.typography.roboto15Regular,
                )

            }

            // Because it is declared after the column, it is drawn on top of it; with no align it
            // sits in the Box's default top-start corner.
            CloseButton(
                modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
                onClick = onBtnBackClicked,
            )
        }
    }
}

@Preview
@Composable
private fun ImageToTextDialogScreenPreview() {
    // The theme wrapper is needed because the screen reads dimens, shapes, gradients, colors and
    // typography from ArtaTheme.
    ArtaTheme {
        Box {
            ImageToTextDialogScreen()
        }
    }
}
