/*
 * Holds sample compositions for NormalButton as lambda values stored in an object, so each is
 * created once and then reused. The lambdas that run in RowScope and take a Color are button
 * content slots. The ones with no parameters build whole buttons or layouts and pass those slots
 * in: lambda_3 uses lambda_2, and lambda_8 uses lambda_6 and lambda_7. None of them remember
 * state, and they do not depend on being called in any order.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

object `ComposableSingletons$NormalButtonKt` {
    /**
     * Content slot with fixed sample text in the buttonMedium style; the Color argument handed to
     * the slot is not read here.
     */
    internal val lambda_1: @Composable RowScope.(Color) -> Unit = {
        Text(
            text = "Primary Button Sample".toTextUi(),
            style = ArtaTheme.typography.buttonMedium,
        )
    }

    internal val lambda_2: @Composable RowScope.(Color) -> Unit = {
        Text(
            text = "Primary Button Sample".toTextUi(),
            style = ArtaTheme.typography.buttonMedium,
        )
    }

    /**
     * Loading-state sample: isLoading = true, primary container color, onPrimary content color,
     * fully rounded corners, and lambda_2 as the label. What the button draws while loading is
     * decided inside NormalButton.
     */
    internal val lambda_3: @Composable () -> Unit = {
        NormalButton(
            shape = ArtaTheme.shapes.cornerFull,
            isLoading = true,
            colors = NormalButtonColors(
                containerColor = ArtaTheme.colorScheme.primary,
                contentColor = ArtaTheme.colorScheme.onPrimary,
            ),
            content = lambda_2,
        )
    }

    internal val lambda_4: @Composable RowScope.(Color) -> Unit = {
        Text(
            text = "Text Button".toTextUi(),
            style = ArtaTheme.typography.buttonMedium,
        )
    }

    /**
     * Uses the text form of NormalButton, where the label comes from text and textStyle instead of
     * a content slot; enabled = false shows the disabled look, and no onClick is given.
     */
    internal val lambda_5: @Composable () -> Unit = {
        NormalButton(
            text = "Primary SModal Button Sample".toTextUi(),
            textStyle = ArtaTheme.typography.buttonMedium,
            shape = ArtaTheme.shapes.cornerFull,
            enabled = false,
        )
    }

    internal val lambda_6: @Composable RowScope.(Color) -> Unit = {
    }

    internal val lambda_7: @Composable RowScope.(Color) -> Unit = {
    }

    // Two square buttons side by side, each centered in half of the row
    internal val lambda_8: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) on both boxes splits the row width evenly, so a 360 dp row gives each box
            // 180 dp. The mediumMargin padding is taken inside that share before the button is
            // placed.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(1f)
                    .padding(ArtaTheme.dimens.mediumMargin),
            ) {
                // The fixed 56 by 56 dp size keeps the button square. align(Alignment.Center)
                // overrides the box's TopStart alignment for this child, and onClick = {} makes
                // the button clickable without any effect.
                NormalButton(
                    modifier = Modifier
                        .width(56.dp)
                        .height(56.dp)
                        .align(Alignment.Center),
                    shape = ArtaTheme.shapes.cornerFull,
                    enabled = true,
                    onClick = {},
                    content = lambda_6,
                )
            }
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .weight(1f)
                    .padding(ArtaTheme.dimens.mediumMargin),
            ) {
                NormalButton(
                    modifier = Modifier
                        .width(56.dp)
                        .height(56.dp)
                        .align(Alignment.Center),
                    shape = ArtaTheme.shapes.cornerFull,
                    enabled = true,
                    onClick = {},
                    content = lambda_7,
                )
            }
        }
    }

    /**
     * Label slot with a sale badge: padded text, a smallSpace gap, then a box clipped to the
     * textButton shape and filled with the sale brush. Clipping comes before background, so the
     * brush is drawn only inside that shape.
     */
    internal val lambda_9: @Composable RowScope.(Color) -> Unit = {
        Text(
            modifier = Modifier
                .padding(
                    horizontal = ArtaTheme.dimens.smallSpace,
                    vertical = ArtaTheme.dimens.tinySpace,
                ),
            text = "Button Sample".toTextUi(),
        )
        Spacer(modifier = Modifier.width(ArtaTheme.dimens.smallSpace))
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .clip(ArtaTheme.shapes.textButton)
                .background(brush = ArtaTheme.brushes.sale)
                .padding(horizontal = ArtaTheme.dimens.tinySpace),
        ) {
            // Badge text in bodySmall, drawn in the neutral n00 color over the sale brush
            // background.
            Text(
                text = "-50%",
                style = ArtaTheme.typography.bodySmall,
                color = ArtaTheme.colors.neutral.n00,
            )
        }
    }

    internal val lambda_10: @Composable () -> Unit = {
    }
}
