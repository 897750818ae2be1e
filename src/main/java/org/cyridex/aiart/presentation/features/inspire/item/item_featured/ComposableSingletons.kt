/*
 * Keeps one prebuilt composable lambda for the featured inspire item screen, so every use shares a
 * single instance instead of creating a new lambda. The block draws a dark box that fills the
 * space it is given, with no content inside.
 */
package org.cyridex.aiart.presentation.features.inspire.item.item_featured

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

internal object ComposableSingletons {

    object InspireFeaturedItemScreenKt {

        // Empty full-size box filled with a dark background color
        internal val lambda1 = composableLambdaInstance(
            key = 2081187267,
            tracked = false,
            block = @Composable {
                // Color with Int arguments takes 0–255 red, green and blue values with full alpha,
                // and the empty trailing block means only the background is drawn.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color(41, 44, 51), shape = RectangleShape)
                ) {

                }
            },
        )
    }
}
