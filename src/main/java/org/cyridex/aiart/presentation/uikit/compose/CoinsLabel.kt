/*
 * Draws a coin badge: a NormalButton with the premium gradient, the coin-label corner shape and a
 * shadow reduced to 4dp offset and 4dp blur, holding a coin icon and then the given text. enabled,
 * clickable and onClick go unchanged to NormalButton, and clickable defaults to false. A private
 * preview shows the label inside ArtaTheme.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.defaultNormalButtonOuterShadowInfo
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.theme.toBrush
import org.cyridex.aiart.presentation.uikit.util.TextUi

@Composable
fun CoinsLabel(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    clickable: Boolean = false,
    text: TextUi = TextUi.NoText,
    onClick: () -> Unit = {},
) = NormalButton(
    modifier = modifier,
    brush = ArtaTheme.gradients.premiumButton.toBrush(),
    cornerShape = ArtaTheme.shapes.cornerCoinLabel,
    outerShadow = defaultNormalButtonOuterShadowInfo().copy(
        offsetY = 4.dp,
        blurRadius = 4.dp,
    ),
    onClick = onClick,
    enabled = enabled,
    clickable = clickable,
) {
    // Read here, in composable scope, because Shadow takes its offset and blur in pixels, so the
    // dp values below must be converted with the current density.
    val density = LocalDensity.current

    // End padding is 10dp and the other sides 2dp, so the coin sits close to the start edge while
    // the text keeps room before the end corner.
    Row(
        modifier = Modifier.padding(
            start = 2.dp,
            top = 2.dp,
            end = 10.dp,
            bottom = 2.dp,
        ),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_coin),
            contentDescription = null,
        )
        // Centred vertically beside the icon, and the 2dp bottom padding lifts it slightly. The
        // shadow is black at half alpha, 4dp down with a 3dp blur, so at density 2.0 that is y =
        // 8px and blur = 6px.
        TextUiCompose(
            text = text,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(
                    start = 4.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 2.dp,
                ),
            color = Color.White,
            style = ArtaTheme.typography.roboto15Bold,
            shadow = Shadow(
                color = Color.Black.copy(alpha = 0.5f),
                offset = with(density) {
                    Offset(
                        x = 0f,
                        y = 4.dp.toPx(),
                    )
                },
                blurRadius = with(density) { 3.dp.toPx() },
            ),
        )
    }
}

@Composable
private fun CoinsLabelPreview() {
    ArtaTheme {
        // Uses only the defaults: not clickable, no-op click and TextUi.NoText.
        CoinsLabel(
            modifier = Modifier.padding(16.dp),
        )
    }
}
