/*
 * Fills the whole draw area with one color, draws caller content inside a rectangle, then
 * optionally lays a grid over that rectangle. The content is drawn in coordinates shifted to the
 * rectangle's top-left corner. The grid, either the default thirds or a supplied GridDrawer, is
 * drawn afterwards in the unshifted coordinates.
 */
package app.ui.draw

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import app.grid.GridDrawer

class LayerGridLambda(
        private val layerColor: Color,
        private val rect: Rect,
        private val showGrid: Boolean,
        private val gridStyle: GridDrawer?,
        private val strokeWidth: Float,
        private val gridColor: Color,
        private val drawContent: (DrawScope) -> Unit
) : (DrawScope) -> Unit {
        override fun invoke(scope: DrawScope) {
                // With no offset or size given, drawRect covers the full scope size, not just
                // rect.
                scope.drawRect(layerColor)
                val lambdaRect = rect
                val left = lambdaRect.left
                val top = lambdaRect.top
                // translate moves the origin but does not clip, so content can still draw outside
                // rect. The shift ends with the block, which is why the grid below adds left and
                // top itself.
                scope.translate(left, top) {
                        drawContent.invoke(this)
                }
                if (showGrid) {
                        val drawer = gridStyle
                        if (drawer == null) {
                                // Default grid: two horizontal and two vertical lines
                                val width = lambdaRect.width
                                val height = lambdaRect.height
                                // Dividing by 3 places lines at one and two thirds. For left 10,
                                // top 20, width 300 and height 150, the horizontal lines fall at y
                                // = 70 and 120 and the vertical ones at x = 110 and 210.
                                val divisions = 3f
                                val columnWidth = width / divisions
                                val rowHeight = height / divisions
                                for (i in 1 until 3) {
                                        val y = i * rowHeight + top
                                        scope.drawLine(
                                                gridColor,
                                                Offset(left, y),
                                                Offset(lambdaRect.right, y),
                                                strokeWidth
                                        )
                                }
                                for (i2 in 1 until 3) {
                                        val x = i2 * columnWidth + left
                                        scope.drawLine(
                                                gridColor,
                                                Offset(x, top),
                                                Offset(x, lambdaRect.bottom),
                                                strokeWidth
                                        )
                                }
                        } else {
                                // A custom drawer gets rect in unshifted coordinates, plus the
                                // stroke width and color.
                                drawer.invoke(scope, lambdaRect, strokeWidth, gridColor)
                        }
                }
        }
}
