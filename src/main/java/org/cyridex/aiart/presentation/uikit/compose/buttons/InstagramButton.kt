/*
 * Draws a fixed-height button filled with the theme's Instagram gradient, with an optional leading
 * icon and a text label. Shape, shadow and click handling are delegated to NormalButton, and this
 * function only fills in its gradient, shadow and row content. One enabled flag controls both
 * whether taps reach onClick and which color the label uses. The preview shows the button inside
 * ArtaTheme so that the theme values it reads are available.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import kotlin.Unit
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.ShadowInfo
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

@Composable
fun InstagramButton(
    modifier: Modifier = Modifier,
    icon: ImageUi? = null,
    textStyle: TextStyle = ArtaTheme.typography.roboto20Bold,
    textColor: Color = Color.White,
    enabled: Boolean = true,
    text: TextUi,
    onClick: () -> Unit = {},
) {
    // The same enabled value is passed as both enabled and clickable, so a disabled button ignores
    // taps as well as looking disabled.
    NormalButton(
        modifier = modifier.height(ArtaTheme.dimens.defaultAccentButtonHeight),
        brush = Brush.linearGradient(ArtaTheme.gradients.instagramButton),
        outerShadow = defaultNormalButtonOuterShadowInfo()
            .copy(
                color = Color.Black.copy(alpha = 0.5f),
            ),
        enabled = enabled,
        onClick = onClick,
        clickable = enabled,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = ArtaTheme.dimens.bigMargin),
        ) {
            // With no icon, both the image and the spacer are skipped, so the label stands alone
            // with no leading gap.
            if (icon != null) {
                ImageUiCompose(
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Inside,
                    image = icon,
                )
                Spacer(modifier = Modifier.width(ArtaTheme.dimens.smallMargin))
            }
            TextUiCompose(
                modifier = Modifier.wrapContentSize(),
                text = text,
                color = if (enabled) textColor else ArtaTheme.colors.text30,
                textAlign = TextAlign.Center,
                style = textStyle,
            )
        }
    }
}

@Preview
@Composable
private fun InstagramButtonPreview() {
    ArtaTheme {
        // Only text and icon are set, so the preview uses the default no-op onClick and enabled =
        // true.
        InstagramButton(
            text = TextUi.Text("INSTAGRAM"),
            icon = ImageUi.ImageId(R.drawable.img_ig_btn_icon),
        )
    }
}
