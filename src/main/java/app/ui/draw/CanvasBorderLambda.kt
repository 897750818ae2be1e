/*
 * Draws a layered picture, then an optional border. A LayerGridLambda is built from this object's
 * fields, with a PaintCopy of fillPaint as its content, and run inside its own canvas layer;
 * afterwards a rectangle outline and, if requested, four corner brackets are stroked on top.
 * Arguments are passed on by position, so clipped becomes the grid switch, cornerRadius the grid
 * line width and borderColor the grid color. The borderPaint path is reused, and each call
 * discards its previous contents.
 */
package app.ui.draw

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import app.grid.GridDrawer
import app.media.PaintCopy
import app.media.K_2

class CanvasBorderLambda(
    private val hasBorder: Boolean,
    private val rect: Rect,
    private val clipped: Boolean,
    private val shadowColor: Color,
    private val borderColor: Color,
    private val fillColor: Color,
    private val cornerRadius: Float,
    private val showOutline: Boolean,
    private val strokeWidth: Float,
    private val borderPaint: Path,
    private val shape: GridDrawer?,
    private val fillPaint: K_2
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val paint = PaintCopy(fillPaint, 9)
        val lambdaLayerGridLambda = LayerGridLambda(
            shadowColor,
            rect,
            clipped,
            shape,
            cornerRadius,
            borderColor,
            paint,
            )

        val nativeCanvas = scope.drawContext.canvas.nativeCanvas
        // saveLayer with null bounds and null paint opens an offscreen layer over the whole clip.
        // Restoring to the returned count draws that layer back and also pops any saves the
        // layered drawing left open.
        val saveCount = nativeCanvas.saveLayer(null, null)
        lambdaLayerGridLambda.invoke(scope)
        nativeCanvas.restoreToCount(saveCount)

        if (hasBorder) {
            // The outline's stroke width comes from cornerRadius and is centred on the rect edges.
            // Below, strokeWidth only sets how long the bracket arms are.
            scope.drawRect(
                borderColor,
                rect.topLeft,
                rect.size,
                style = Stroke(width = cornerRadius)
            )
            if (showOutline) {
                // Corner brackets
                val path = borderPaint
                // Clearing the path first drops the brackets from the previous call. For Rect.Zero
                // the path stays empty, so drawPath draws nothing.
                path.reset()
                if (rect != Rect.Zero) {
                    // Each corner is one moveTo and two lineTo calls, forming an L whose arms are
                    // strokeWidth long. For rect (0, 0, 100, 50) and strokeWidth 10, the top-left
                    // bracket runs (0, 10), (0, 0), (10, 0) and the bottom-right one runs (100,
                    // 40), (100, 50), (90, 50).
                    path.moveTo(
                        rect.topLeft.x,
                        rect.topLeft.y + strokeWidth
                    )
                    path.lineTo(rect.topLeft.x, rect.topLeft.y)
                    path.lineTo(
                        rect.topLeft.x + strokeWidth,
                        rect.topLeft.y
                    )
                    path.moveTo(
                        rect.topRight.x - strokeWidth,
                        rect.topRight.y
                    )
                    path.lineTo(rect.topRight.x, rect.topRight.y)
                    path.lineTo(
                        rect.topRight.x,
                        rect.topRight.y + strokeWidth
                    )
                    path.moveTo(
                        rect.bottomRight.x,
                        rect.bottomRight.y - strokeWidth
                    )
                    path.lineTo(rect.bottomRight.x, rect.bottomRight.y)
                    path.lineTo(
                        rect.bottomRight.x - strokeWidth,
                        rect.bottomRight.y
                    )
                    path.moveTo(
                        rect.bottomLeft.x + strokeWidth,
                        rect.bottomLeft.y
                    )
                    path.lineTo(rect.bottomLeft.x, rect.bottomLeft.y)
                    path.lineTo(
                        rect.bottomLeft.x,
                        rect.bottomLeft.y - strokeWidth
                    )
                }
                // Brackets are twice as wide as the outline, and their ends and corners are
                // rounded by the round caps and joins.
                scope.drawPath(
                    path,
                    fillColor,
                    style = Stroke(width = cornerRadius * 2, cap = StrokeCap.Round, join = StrokeJoin.Round)
                )
            }
        }
    }
}
