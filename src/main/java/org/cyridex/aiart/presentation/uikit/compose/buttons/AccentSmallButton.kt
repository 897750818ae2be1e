/*
 * Draws a small accent button as a NormalButton with a vertical gradient fill and border, and
 * content made of an optional icon followed by centered text. The caller's modifier is extended
 * with the theme's small accent button height before it is passed on. The enabled flag and click
 * handler go straight to NormalButton, which hands an enabled state back to the content lambda to
 * choose the text color. A preview renders it with the regenerate icon and title.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

@Composable
fun AccentSmallButton(
    modifier: Modifier,
    icon: ImageUi? = null,
    text: TextUi,
    textStyle: TextStyle = ArtaTheme.typography.roboto20Bold,
    textColor: Color = ArtaTheme.colors.accentText,
    textHorizontalPadding: Dp = ArtaTheme.dimens.margin12,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The fill gradient gets the accentButton colors as they are, while accentButtonBorder is
    // spread with *, so it is an array of colors. The shadow keeps NormalButton's default outer
    // shadow settings and only replaces the color with half-transparent black.
    NormalButton(
        modifier = modifier.height(ArtaTheme.dimens.defaultAccentSmallButtonHeight),
        brush = Brush.verticalGradient(ArtaTheme.gradients.accentButton),
        borderBrush = Brush.verticalGradient(*ArtaTheme.gradients.accentButtonBorder),
        outerShadow = defaultNormalButtonOuterShadowInfo().copy(
            color = Color.Black.copy(
                alpha = 0.5f,
            ),
        ),
        enabled = enabled,
        onClick = onClick,
    ) { isEnabled ->
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = textHorizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null icon only the text is shown, and there is no leading gap, since the 4dp
            // end padding comes with the icon.
            icon?.let {
                ImageUiCompose(
                    modifier = Modifier.padding(start = 0.dp, end = 4.dp),
                    contentScale = ContentScale.Fit,
                    image = it,
                )
            }
            // The text color uses isEnabled from the NormalButton content lambda rather than the
            // enabled parameter, and it falls back to text30 when that state is false.
            TextUiCompose(
                modifier = Modifier.padding(bottom = 2.dp),
                text = text,
                color = if (isEnabled) {
                    textColor
                } else {
                    ArtaTheme.colors.text30
                },
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        }
    }
}

@Preview
@Composable
fun AccentSmallButtonPreview() {
    ArtaTheme {
        AccentSmallButton(
            modifier = Modifier,
            icon = ImageUi.ImageId(R.drawable.ic_accent_regenerate),
            text = TextUi.TextId(R.string.screen_result_regenerate_button_title),
        ) { }
    }
}
