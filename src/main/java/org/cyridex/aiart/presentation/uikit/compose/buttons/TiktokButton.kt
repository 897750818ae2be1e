/*
 * Draws a full-width-style accent button by wrapping NormalButton with a fixed height, the theme's
 * accent gradient and a darker outer shadow. Its content is a centred row holding an optional icon
 * and a text label. The `enabled` flag controls two things: whether taps are accepted and how the
 * label is coloured.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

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
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * Only `text` is required. Every other parameter has a default, so callers can pass just the label
 * and an optional click handler.
 */
@Composable
fun TiktokButton(
    modifier: Modifier = Modifier,
    icon: ImageUi? = null,
    textStyle: TextStyle = ArtaTheme.typography.roboto20Bold,
    textColor: Color = Color.White,
    enabled: Boolean = true,
    text: TextUi,
    onClick: () -> Unit = {},
) {
    val dimens = ArtaTheme.dimens
    val gradients = ArtaTheme.gradients

    // `enabled` is passed both as `enabled` and as `clickable`, so a disabled button does not
    // react to taps. The shadow keeps the default settings from defaultNormalButtonOuterShadowInfo
    // and only swaps its colour for half-transparent black.
    NormalButton(
        modifier = modifier.height(dimens.defaultAccentButtonHeight),
        brush = Brush.linearGradient(gradients.accentButton),
        outerShadow = defaultNormalButtonOuterShadowInfo().copy(
            color = Color.Black.copy(alpha = 0.5f),
        ),
        enabled = enabled,
        onClick = onClick,
        clickable = enabled,
        content = {
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = ArtaTheme.dimens.bigMargin),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When `icon` is null, both the image and the spacer are skipped, so the text is
                // not pushed sideways by smallMargin.
                if (icon != null) {
                    ImageUiCompose(
                        Modifier.wrapContentSize(),
                        contentScale = ContentScale.Crop,
                        image = icon
                    )
                    Spacer(Modifier.width(ArtaTheme.dimens.smallMargin))
                }
                // A disabled button always shows its text in ArtaTheme.colors.text30, even if the
                // caller passed a custom `textColor`.
                TextUiCompose(
                    modifier = Modifier.wrapContentSize(),
                    color = if (enabled) textColor else ArtaTheme.colors.text30,
                    textAlign = TextAlign.Center,
                    style = textStyle,
                    text = text
                )
            }
        }
    )
}

@Preview
@Composable
private fun TiktokButtonPreview() = ArtaTheme {
}
