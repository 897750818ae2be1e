/*
 * Holds one stored composable lambda that draws an empty Box filling all available space.
 */
package org.cyridex.aiart.presentation.features.inspire.item.item_feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal object `ComposableSingletons$InspireFeedItemScreenKt` {
    /**
     * The Box has no content; it only paints the fixed background color across the whole area it
     * is given.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(
                Color(0xFF292C33)
            ),
            content = {},
        )
    }
}
