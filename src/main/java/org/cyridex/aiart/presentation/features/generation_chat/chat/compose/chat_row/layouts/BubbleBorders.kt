/*
 * Modifier extensions that draw bubble and cell edges. The bubble border paints a one dp gradient
 * outline, and the cell helpers draw one dp divider lines after the cell content, so the lines lie
 * on top of it.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose.chat_row.layouts

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Thin gradient border of a message bubble; the bubble clips it to its own shape.
 */
fun Modifier.borderBubble(colorStops: Array<Pair<Float, Color>>): Modifier =
    border(
        width = 1.dp,
        brush = Brush.linearGradient(colorStops = colorStops),
        shape = RectangleShape,
    )

/**
 * Divider line on the end side of a template cell (the start side under right-to-left layout).
 */
@Composable
fun Modifier.borderStartOrEndRtl(): Modifier {
    // Theme colour and layout direction are read here, in composition, because the draw lambda
    // below cannot read composition locals.
    val color = ArtaTheme.colors.divider
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    return drawWithContent {
        drawContent()
        // x is 0 in right-to-left layout and the full width otherwise, so the line is always on
        // the logical end edge.
        val x = if (isRtl) 0f else size.width
        drawLine(color, Offset(x, 0f), Offset(x, size.height), strokeWidth = 1.dp.toPx())
    }
}

/**
 * Divider line along the bottom of a template cell.
 */
@Composable
fun Modifier.borderBottom(): Modifier {
    val color = ArtaTheme.colors.divider
    return drawWithContent {
        drawContent()
        // Drawn at y equal to the full height, the bottom edge of the cell.
        drawLine(color, Offset(0f, size.height), Offset(size.width, size.height), strokeWidth = 1.dp.toPx())
    }
}
