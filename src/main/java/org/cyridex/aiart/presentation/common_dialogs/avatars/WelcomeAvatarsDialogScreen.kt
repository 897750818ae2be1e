/*
 * Lays out a welcome dialog with a title, an illustration, a description, an accent button that
 * calls onTryClicked and a cancel label that calls onDismiss. The public screen function only
 * forwards both callbacks to the private layout, which reads dimensions, gradients, shapes,
 * typography and colors from ArtaTheme. No state is kept here, so what trying or dismissing
 * actually does is left entirely to the callers.
 */
package org.cyridex.aiart.presentation.common_dialogs.avatars

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.common_dialogs.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Public entry point that holds no state and passes both callbacks unchanged to the private
 * layout.
 */
@Composable
fun WelcomeAvatarsDialogScreen(
    onTryClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    WelcomeAvatarsDialog(
        onTryClicked = onTryClicked,
        onDismiss = onDismiss,
    )
}

@Composable
private fun WelcomeAvatarsDialog(
    onTryClicked: () -> Unit,
    onDismiss: () -> Unit,
) {
    // DialogBox hands its content a maxWidth, which the column uses as its full width before any
    // padding is applied.
    DialogBox { maxWidth ->
        val dimens = ArtaTheme.dimens
        val gradients = ArtaTheme.gradients
        val shapes = ArtaTheme.shapes
        val typography = ArtaTheme.typography
        val colors = ArtaTheme.colors

        // Modifier order matters here: the first bigMargin padding sits outside the gradient card
        // as transparent spacing, then background and the 1dp gradient border are drawn on the
        // same 16 corner shape, and the two later paddings add up to inset the content by
        // bigMargin on top and both sides and mediumMargin at the bottom.
        Column(
            modifier = Modifier
                .width(maxWidth)
                .padding(dimens.bigMargin)
                .align(Alignment.Center)
                .background(
                    brush = Brush.horizontalGradient(gradients.normalButton),
                    shape = shapes.corner16,
                )
                .border(
                    width = 1.dp,
                    brush = Brush.horizontalGradient(*gradients.normalButtonBorder),
                    shape = shapes.corner16,
                )
                .padding(
                    top = dimens.bigMargin,
                    bottom = dimens.mediumMargin,
                )
                .padding(horizontal = dimens.bigMargin),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextUiCompose(
                text = R.string.dialog_welcome_avatars_title.toTextUi(),
                color = colors.accentText,
                textAlign = TextAlign.Center,
                style = typography.roboto20Bold,
            )

            Spacer(modifier = Modifier.height(dimens.bigMargin))

            // The illustration is decorative, so it has no content description; Fit scales it to
            // the column width while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.img_welcome_avatars),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                contentScale = ContentScale.Fit,
            )

            TextUiCompose(
                text = R.string.dialog_welcome_avatars_desc.toTextUi(),
                modifier = Modifier.padding(
                    top = dimens.mediumMargin,
                    bottom = dimens.bigMargin,
                ),
                textAlign = TextAlign.Center,
                style = typography.roboto15Regular,
            )

            // The confirm button stretches to the inner column width with the dialog button height
            // from the theme and calls onTryClicked directly.
            AccentButton(
                mainText = R.string.dialog_welcome_avatars_btn_yes.toTextUi(),
                modifier = Modifier
                    .fillMaxWidth(fraction = 1f)
                    .height(dimens.defaultAccentDialogButtonHeight),
                mainTextStyle = typography.roboto15Bold,
                onClick = onTryClicked,
            )

            Spacer(modifier = Modifier.height(dimens.mediumMargin))

            // Clipping before clickable keeps the press ripple inside the rounded shape, and
            // remember keyed on onDismiss reuses the same click lambda across recompositions until
            // a different callback is passed in.
            Box(
                modifier = Modifier
                    .clip(shapes.corner16)
                    .clickable(onClick = remember(onDismiss) { { onDismiss() } }),
            ) {
                // Turning off font padding leaves smallMargin as the only space around the cancel
                // label, which keeps its touch area tight.
                TextUiCompose(
                    text = R.string.common_ui_btn_cancel.toTextUi(),
                    modifier = Modifier.padding(dimens.smallMargin),
                    style = typography.roboto15Regular.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
            }
        }
    }
}

/**
 * The preview wraps the layout in ArtaTheme so that every theme value it reads is supplied, and it
 * passes no-op callbacks.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun WelcomeAvatarsDialogPreview() = ArtaTheme {
    WelcomeAvatarsDialog(
        onTryClicked = {},
        onDismiss = {},
    )
}
