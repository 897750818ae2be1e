/*
 * Builds fixed Compose corner shapes in dp. The four-argument RoundedCornerShape takes topStart,
 * topEnd, bottomEnd, bottomStart in that order. Start and end follow the layout direction, so in
 * right-to-left layouts the asymmetric shapes below mirror.
 */
package org.cyridex.aiart.presentation.uikit.theme.tokens

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object ShapeTokens {
    /**
     * CircleShape is a RoundedCornerShape at 50 percent, so it fits this type and fully rounds the
     * short sides of any rectangle.
     */
    val CornerFull: RoundedCornerShape = CircleShape
    /**
     * Typed as Shape because RectangleShape is not a RoundedCornerShape.
     */
    val CornerNone: Shape = RectangleShape
    val Corner4: RoundedCornerShape = RoundedCornerShape(4.dp)
    val Corner8: RoundedCornerShape = RoundedCornerShape(8.dp)
    val Corner10: RoundedCornerShape = RoundedCornerShape(10.dp)
    val Corner12: RoundedCornerShape = RoundedCornerShape(12.dp)
    val Corner16: RoundedCornerShape = RoundedCornerShape(16.dp)
    val Corner20: RoundedCornerShape = RoundedCornerShape(20.dp)
    val Corner24: RoundedCornerShape = RoundedCornerShape(24.dp)
    val Corner28: RoundedCornerShape = RoundedCornerShape(28.dp)
    val Corner32: RoundedCornerShape = RoundedCornerShape(32.dp)
    val Corner16Top: RoundedCornerShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)

    /**
     * Only the bottom-end corner is square.
     */
    val CornerOutgoingMessageBubble: RoundedCornerShape = RoundedCornerShape(16.dp, 16.dp, 0.dp, 16.dp)
    /**
     * Mirror of the outgoing bubble: only the bottom-start corner is square.
     */
    val CornerIncomingMessageBubble: RoundedCornerShape = RoundedCornerShape(16.dp, 16.dp, 16.dp, 0.dp)

    /**
     * The start corners are 14.dp and the end corners are 8.dp. On a label 28.dp tall or less, the
     * 14.dp radius makes the start side a full semicircle.
     */
    val CornerCoinLabel: RoundedCornerShape = RoundedCornerShape(14.dp, 8.dp, 8.dp, 14.dp)
}
