/*
 * Draws a centered dialog card that invites the user to start a questionnaire. The card holds a
 * title, a decorative image, a subtitle, an accent button that calls onStartClicked and a smaller
 * text link that calls onSkip. The public function only forwards both callbacks to a private
 * composable, so the layout keeps no state and the caller decides what each tap does. Sizes,
 * colors, shapes and text styles all come from ArtaTheme.
 */
package org.cyridex.aiart.presentation.features.questionnaire.dialog

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.questionnaire.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Public entry point that passes both callbacks straight through to the private layout.
 */
@Composable
fun AskQuestionnaireDialogScreen(
    onStartClicked: () -> Unit,
    onSkip: () -> Unit,
) {
    AskQuestionnaireDialog(
        onStartClicked = onStartClicked,
        onSkip = onSkip,
    )
}

@Composable
private fun AskQuestionnaireDialog(
    onStartClicked: () -> Unit,
    onSkip: () -> Unit,
) {
    // DialogBox hands in the width the card should take. Modifier order matters on the Column. The
    // first padding comes before background and border, so it works as a margin outside the card.
    // The two paddings after the border inset the content: bigMargin on top and sides,
    // mediumMargin at the bottom. The border gradient is spread because that verticalGradient
    // overload takes its color stops as varargs.
    DialogBox { dialogWidth ->
        Column(
            modifier = Modifier
                .width(dialogWidth)
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.Center)
                .background(
                    brush = Brush.verticalGradient(ArtaTheme.gradients.normalButton),
                    shape = ArtaTheme.shapes.corner16,
                )
                .border(
                    width = 1.dp,
                    brush = Brush.verticalGradient(*ArtaTheme.gradients.normalButtonBorder),
                    shape = ArtaTheme.shapes.corner16,
                )
                .padding(
                    top = ArtaTheme.dimens.bigMargin,
                    bottom = ArtaTheme.dimens.mediumMargin,
                )
                .padding(horizontal = ArtaTheme.dimens.bigMargin),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextUiCompose(
                text = R.string.suggest_questionnaire_dialog_title.toTextUi(),
                color = ArtaTheme.colors.accentText,
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto20Bold,
            )

            Spacer(Modifier.height(ArtaTheme.dimens.bigMargin))

            // A null description makes accessibility services skip this decorative image.
            // FillWidth scales it to the 144 dp width and crops it vertically if it is taller than
            // wide.
            Image(
                painter = painterResource(R.drawable.img_wow),
                contentDescription = null,
                modifier = Modifier.size(144.dp),
                contentScale = ContentScale.FillWidth,
            )

            // The subtitle's own padding spaces it from the image above and the button below, in
            // place of extra Spacers.
            TextUiCompose(
                text = R.string.suggest_questionnaire_dialog_subtitle.toTextUi(),
                modifier = Modifier.padding(
                    top = ArtaTheme.dimens.mediumMargin,
                    bottom = ArtaTheme.dimens.bigMargin,
                ),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto15Regular,
            )

            // The agree button fills the card's inner width and takes its fixed height from the
            // theme.
            AccentButton(
                mainText = R.string.suggest_questionnaire_dialog_button_agree.toTextUi(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
                mainTextStyle = ArtaTheme.typography.roboto15Bold,
                onClick = onStartClicked,
            )

            Spacer(Modifier.height(ArtaTheme.dimens.mediumMargin))

            // Clipping before clickable keeps the press ripple inside the rounded shape instead of
            // a rectangle. The Box wraps only the text, so the tap area is the text plus its
            // smallMargin padding.
            Box(
                modifier = Modifier
                    .clip(ArtaTheme.shapes.corner16)
                    .clickable { onSkip() },
            ) {
                // Setting includeFontPadding to false drops the extra padding Android adds above
                // and below text, so smallMargin alone sets the size of the tap target.
                TextUiCompose(
                    text = R.string.suggest_questionnaire_dialog_button_deny.toTextUi(),
                    modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
                    style = ArtaTheme.typography.roboto15Regular.copy(
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
            }
        }
    }
}

@Composable
@SuppressLint("UnrememberedMutableState")
private fun AskQuestionnaireDialogPreview() {
    // Renders the dialog inside ArtaTheme with no-op callbacks, so it can be drawn on its own.
    ArtaTheme {
        AskQuestionnaireDialog(
            onStartClicked = {},
            onSkip = {},
        )
    }
}
