/*
 * Helpers for layout direction: one forces left-to-right for a subtree, and the other flips a
 * modifier's content horizontally under right-to-left.
 */
package org.cyridex.aiart.presentation.uikit.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.draw.scale

@Composable
fun LeftToRightLayout(
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr
    ) {
        content()
    }
}


fun Modifier.mirror(): Modifier {
    // composed reads LocalLayoutDirection where the modifier is used, so inside LeftToRightLayout
    // it sees Ltr and does not flip.
    return composed {
        // Flipped horizontally only in right-to-left layouts
        if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
            scale(scaleX = -1f, scaleY = 1f)
        } else {
            this
        }
    }
}
