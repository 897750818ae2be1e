/*
 * Draws a tappable tile: a rounded square with an icon, an optional premium badge or dot in its
 * top-right corner, and a centred label underneath. The enabled flag picks one of two looks for
 * the square. When enabled, it gets an outer shadow, a panel background, a gradient border and a
 * debounced click handler. When disabled, it gets two inner shadows and no click handler, and the
 * icon and label are greyed with text30. Sizes, colours, shapes and fonts all come from ArtaTheme,
 * so the call must sit inside an ArtaTheme scope.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.ShadowInfo
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.clickableDebounce
import org.cyridex.aiart.presentation.uikit.compose.innerShadow
import org.cyridex.aiart.presentation.uikit.compose.outerShadow
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * The caller's modifier goes on the outer Column, so it sets the tile's overall size and position.
 * The square's height always comes from defaultSquareAccentButtonHeight, and the label takes the
 * space below it.
 */
@Composable
fun PanelButton(
    modifier: Modifier,
    text: TextUi,
    icon: Int,
    textColor: Color = ArtaTheme.colors.accentText,
    enabled: Boolean = true,
    isPrem: Boolean = false,
    isNew: Boolean = false,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Holds the button surface plus the corner overlays; it has the same height as the surface
        // so the TopEnd overlays line up with the square's corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(ArtaTheme.dimens.defaultSquareAccentButtonHeight),
            contentAlignment = Alignment.Center,
        ) {
            // The whole look and the click behaviour hang on enabled. Because only the enabled
            // branch adds clickableDebounce, a disabled tile ignores taps without needing any
            // other check.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(ArtaTheme.dimens.defaultSquareAccentButtonHeight)
                    .then(
                        if (enabled) {
                            // Order matters here: the outer shadow comes before background so it
                            // draws outside the rounded fill. Clip comes before clickableDebounce
                            // so the click area follows corner16. Repeated taps within 1000 ms are
                            // debounced.
                            Modifier
                                .outerShadow(
                                    shadowInfo = defaultNormalButtonOuterShadowInfo(),
                                    borderRadius = ArtaTheme.shapes.corner16.topEnd
                                )
                                .background(
                                    color = ArtaTheme.colors.backgroundPanel,
                                    shape = ArtaTheme.shapes.corner16
                                )
                                .border(
                                    width = 1.dp,
                                    brush = Brush.linearGradient(
                                        *ArtaTheme.gradients.normalButtonBorder
                                    ),
                                    shape = ArtaTheme.shapes.corner16
                                )
                                .clip(ArtaTheme.shapes.corner16)
                                .clickableDebounce(debounceTime = 1000L, onClick = onClick)
                        } else {
                            // Two stacked inner shadows with corner24 radii give the disabled
                            // square a pressed-in look; no background or border is drawn, so
                            // whatever lies behind shows through.
                            Modifier
                                .innerShadow(
                                    shadowInfo = ShadowInfo(Color.Black.copy(alpha = .5f), 0.dp, 8.dp, 6.dp),
                                    borderRadius = ArtaTheme.shapes.corner24.topEnd
                                )
                                .innerShadow(
                                    shadowInfo = ShadowInfo(Color.Gray.copy(alpha = .3f), 0.dp, (-2).dp, 2.dp),
                                    borderRadius = ArtaTheme.shapes.corner24.topEnd
                                )
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier
                        .padding(ArtaTheme.dimens.mediumMargin)
                        .align(Alignment.Center),
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    colorFilter = if (enabled.not()) {
                        ColorFilter.tint(ArtaTheme.colors.text30)
                    } else {
                        null
                    }
                )
            }
            // The badges are later children of the Box, so they draw over the square. If isPrem
            // and isNew are both true, the dot is drawn on top of the premium icon at the same
            // corner.
            if (isPrem) {
                Image(
                    modifier = Modifier
                        .align(Alignment.TopEnd),
                    painter = painterResource(id = R.drawable.ic_prem),
                    contentDescription = null
                )
            }
            // A 14 dp fully rounded dot in labelTone, sized by itself and not by the icon.
            if (isNew) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(14.dp)
                        .background(
                            color = ArtaTheme.colors.labelTone,
                            shape = ArtaTheme.shapes.cornerFull
                        )
                )
            }
        }
        // The label spans the tile width below the square and is padded vertically by smallMargin.
        TextUiCompose(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ArtaTheme.dimens.smallMargin),
            text = text,
            color = if (enabled) {
                textColor
            } else {
                ArtaTheme.colors.text30
            },
            textAlign = TextAlign.Center,
            style = ArtaTheme.typography.roboto11Bold,
        )
    }
}

/**
 * Shows the enabled state at 64 × 75 dp on a grey full-round background, which shows the tile's
 * outer bounds.
 */
@Preview
@Composable
fun PanelButtonPreview() {
    ArtaTheme {
        PanelButton(
            Modifier
                .size(width = 64.dp, height = 75.dp)
                .background(
                    color = Color.Gray,
                    shape = ArtaTheme.shapes.cornerFull
                ),
            text = TextUi.Text("button"),
            icon = R.drawable.ic_logo,
            enabled = true,
        )
    }
}

/**
 * Same setup as the enabled preview but with enabled = false, so the inset shadows and the text30
 * tint can be compared side by side.
 */
@Preview
@Composable
fun PanelButtonDisabledPreview() {
    ArtaTheme {
        PanelButton(
            Modifier
                .size(width = 64.dp, height = 75.dp)
                .background(
                    color = Color.Gray,
                    shape = ArtaTheme.shapes.cornerFull
                ),
            text = TextUi.Text("button"),
            icon = R.drawable.ic_logo,
            enabled = false,
        )
    }
}
