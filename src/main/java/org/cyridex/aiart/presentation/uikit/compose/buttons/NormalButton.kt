/*
 * Draws a rounded, clickable button whose fill, border and shadow come from theme defaults unless
 * the caller passes its own. A single modifier chain does the work in order: shadow, clip to the
 * shape, background painted behind the content, debounced click handling, then a 1.dp border. When
 * disabled, the button keeps its normal background and paints a translucent overlay on top, and
 * the border switches to a faint accent tone. The content lambda receives the enabled flag.
 * Previews show enabled, disabled, text and circular icon variants, and private helpers build the
 * disabled overlay and border brushes.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.ShadowInfo
import org.cyridex.aiart.presentation.uikit.compose.clickableDebounce
import org.cyridex.aiart.presentation.uikit.compose.outerShadow
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
fun NormalButton(
    modifier: Modifier = Modifier,
    brush: Brush? = ArtaTheme.gradients.run {
        // The theme flag picks between two theme gradients for the default fill.
        if (enablePrimaryGlobalSwitchInFeed) primaryButtonBackground else pinkButtonBackground
    },
    color: Color? = null,
    borderBrush: Brush? = Brush.verticalGradient(*ArtaTheme.gradients.normalButtonBorder),
    borderColor: Color? = null,
    cornerShape: CornerBasedShape = ArtaTheme.shapes.corner32,
    disableBrush: Brush? = defaultDisableBrush(),
    disableColor: Color? = null,
    outerShadow: ShadowInfo? = defaultNormalButtonOuterShadowInfo(),
    enabled: Boolean = true,
    onClick: () -> Unit = {},
    debounceInterval: Long = 300,
    clickable: Boolean = true,
    content: @Composable BoxScope.(
        enable: Boolean,
    ) -> Unit,
) {
    Box(
        modifier = modifier
            .outerShadow(outerShadow, cornerShape.topEnd)
            .clip(cornerShape)
            .let {
                if (enabled) {
                    it.drawBehind {
                        // A solid colour takes precedence over the brush. If both are null,
                        // nothing is painted and the area stays transparent.
                        if (color != null) {
                            drawRect(color = color)
                        } else {
                            if (brush != null) {
                                drawRect(brush = brush)
                            }
                        }
                    }
                } else {
                    // The disabled layer is drawn over the normal background.
                    it.drawBehind {
                        if (color != null) {
                            drawRect(color = color)
                        } else {
                            if (brush != null) {
                                drawRect(brush = brush)
                            }
                        }
                        // The overlay follows the same precedence, with disableColor over
                        // disableBrush. With the defaults, a half-transparent background colour is
                        // painted over the normal fill, which dims it.
                        if (disableColor != null) {
                            drawRect(color = disableColor)
                        } else {
                            if (disableBrush != null) {
                                drawRect(brush = disableBrush)
                            }
                        }
                    }
                }
            }
            .clickableDebounce(enabled = clickable, debounceTime = debounceInterval, onClick = onClick)
            .let {
                // The border follows the same precedence, with borderColor over borderBrush. When
                // disabled, any caller border is replaced by a faint accent colour or by the
                // fading disabled brush.
                if (borderColor != null) {
                    it.border(
                        width = 1.dp,
                        color = if (enabled) {
                            borderColor
                        } else ArtaTheme.colors.accentText.copy(alpha = 0.05f),
                        shape = cornerShape,
                    )
                } else {
                    if (borderBrush != null) {
                        it.border(
                            width = 1.dp,
                            brush = if (enabled) {
                                borderBrush
                            } else defaultDisableBorderBrush(),
                            shape = cornerShape,
                        )
                    } else {
                        // When neither border colour nor brush is given, the chain passes through
                        // unchanged and no border is drawn.
                        it
                    }
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // Content gets the enabled flag so it can restyle itself. Clicks are controlled only by
        // clickable, so a disabled button still reacts to taps unless clickable is also false.
        content(enabled)
    }
}

@Preview
@Composable
fun NormalButtonPreview() {
    ArtaTheme {
        // Uses every default: the theme fill, the gradient border, the default shadow and a 300 by
        // 32 dp size.
        NormalButton(
            modifier = Modifier
                .width(width = 300.dp)
                .height(height = 32.dp),
            onClick = {},
            content = { Text("Press") },
        )
    }
}

@Preview
@Composable
fun NormalButtonDisabledPreview() {
    ArtaTheme {
        // Shows the dimmed fill with the fading accent border.
        NormalButton(
            modifier = Modifier
                .width(width = 300.dp)
                .height(height = 32.dp),
            enabled = false,
            onClick = {},
            content = { Text("Press") },
        )
    }
}

@Preview
@Composable
fun MessageNormalButtonPreview() {
    ArtaTheme {
        NormalButton(
            modifier = Modifier
                .width(width = 300.dp)
                .height(height = 32.dp),
        ) {
            Text(
                text = "Message",
                color = ArtaTheme.colors.text30,
                style = ArtaTheme.typography.roboto15Regular,
            )
        }
    }
}

@Preview
@Composable
fun CycleNormalButtonPreview() {
    ArtaTheme {
        // CircleShape on a 36 dp square gives a round icon button.
        NormalButton(
            modifier = Modifier.size(size = 36.dp),
            cornerShape = CircleShape,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_camera_gallery),
                contentDescription = "Image Refresh",
                tint = ArtaTheme.colors.text,
                modifier = Modifier.width(24.dp),
            )

        }
    }
}

/**
 * Both gradient stops are the same colour, so the brush paints a flat layer at 50% alpha over the
 * fill.
 */
@Composable
private fun defaultDisableBrush(): Brush = Brush.verticalGradient(
    listOf(
        ArtaTheme.colors.background.copy(alpha = 0.5f),
        ArtaTheme.colors.background.copy(alpha = 0.5f),
    ),
)

/**
 * This shared default uses the theme's outer shadow colour, and the three dp values are passed
 * positionally to ShadowInfo.
 */
@Composable
fun defaultNormalButtonOuterShadowInfo() = ShadowInfo(
    ArtaTheme.colors.outerShadow,
    0.dp,
    8.dp,
    8.dp,
)

/**
 * Starts at 5% accent at the top and reaches transparent by the midpoint. Past the last stop the
 * gradient holds transparent, so the lower half of the border is invisible.
 */
@Composable
private fun defaultDisableBorderBrush(): Brush = Brush.verticalGradient(
    0.0f to ArtaTheme.colors.accentText.copy(alpha = 0.05f),
    0.5f to Color.Transparent,
)
