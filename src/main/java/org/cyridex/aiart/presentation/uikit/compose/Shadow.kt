/*
 * Draws box shadows for composables: an inset band painted over the content and a blurred drop
 * shadow painted behind it. Both modifiers take color, offsets, blur and spread from ShadowInfo
 * and resolve the CornerSize against the drawn size for rounded corners. A null ShadowInfo returns
 * the modifier unchanged.
 */
package org.cyridex.aiart.presentation.uikit.compose

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

/**
 * Draws after the content, so the shadow appears inside the shape's edges rather than around them.
 */
fun Modifier.innerShadow(
    shadowInfo: ShadowInfo?,
    borderRadius: CornerSize = CornerSize(0),
): Modifier = if (shadowInfo != null) {
    drawWithContent {
        drawContent()
        val bounds = Rect(Offset.Zero, size)
        val paint = Paint().apply {
            asFrameworkPaint().isAntiAlias = true
        }
        with(shadowInfo) {
            drawIntoCanvas { canvas ->
                paint.color = color
                // Drawing until restore goes into an offscreen layer, so the DST_OUT cut below
                // erases only the shadow fill, not the content.
                canvas.saveLayer(bounds, paint)
                // Shape
                canvas.drawRoundRect(
                    left = bounds.left,
                    top = bounds.top,
                    right = bounds.right,
                    bottom = bounds.bottom,
                    radiusX = borderRadius.toPx(size, this@drawWithContent),
                    radiusY = borderRadius.toPx(size, this@drawWithContent),
                    paint = paint,
                )

                // DST_OUT removes destination pixels where the source is opaque, so shadow color
                // survives only outside the second rectangle.
                val porterDuffModeClear = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                paint.asFrameworkPaint().apply {
                    xfermode = porterDuffModeClear
                    // Blur is applied only for a positive radius; it softens the cut's edge into a
                    // gradient.
                    if (blurRadius.toPx() > 0f) {
                        maskFilter = BlurMaskFilter(
                            blurRadius.toPx(),
                            BlurMaskFilter.Blur.NORMAL,
                        )
                    }
                }

                // An offset moves only the edge on its own side: at width 100px, offsetX 10px cuts
                // 10 to 100, leaving a band on the left, and -10px cuts 0 to 90, leaving it on the
                // right.
                val left =
                    if (offsetX > 0.dp) bounds.left + offsetX.toPx() else bounds.left
                val top =
                    if (offsetY > 0.dp) bounds.top + offsetY.toPx() else bounds.top
                val right =
                    if (offsetX < 0.dp) bounds.right + offsetX.toPx() else bounds.right
                val bottom =
                    if (offsetY < 0.dp) bounds.bottom + offsetY.toPx() else bounds.bottom

                paint.color = Color.Black
                // Spread insets the cut by half its value per side, so spread 8px widens each band
                // by 4px.
                canvas.drawRoundRect(
                    left = left + spread.toPx() / 2f,
                    top = top + spread.toPx() / 2f,
                    right = right - spread.toPx() / 2f,
                    bottom = bottom - spread.toPx() / 2f,
                    radiusX = borderRadius.toPx(size, this@drawWithContent),
                    radiusY = borderRadius.toPx(size, this@drawWithContent),
                    paint = paint,
                )

                // Restoring composites the layer, now a ring of shadow color, over the content.
                canvas.restore()

                paint.asFrameworkPaint().apply {
                    xfermode = null
                    maskFilter = null
                }
            }
        }
    }
} else {
    this
}

fun Modifier.outerShadow(
    shadowInfo: ShadowInfo?,
    borderRadius: CornerSize = CornerSize(0),
): Modifier = if (shadowInfo != null) {
    // Paints under the content, so only the part of the shadow that reaches past the shape stays
    // visible.
    drawBehind {
        with(shadowInfo) {
            drawIntoCanvas { canvas ->
                val paint = Paint().apply {
                    asFrameworkPaint().isAntiAlias = true
                }
                // The shadow layer renders a blurred, offset copy of whatever this paint draws,
                // tinted with the shadow color.
                paint.asFrameworkPaint().setShadowLayer(
                    blurRadius.toPx(),
                    offsetX.toPx(),
                    offsetY.toPx(),
                    color.toArgb(),
                )

                canvas.save()

                // Only a positive spread scales; zero or negative spread keeps the shape at its
                // own size.
                if (spread.value > 0f) {
                    val scaleX = calcSpreadScale(
                        objectSize = spread.toPx(),
                        boundsSize = size.width,
                    )
                    val scaleY = calcSpreadScale(
                        objectSize = spread.toPx(),
                        boundsSize = size.height,
                    )

                    val centerX = center.x
                    val centerY = center.y

                    // Translating to the center before scaling and back afterwards makes the shape
                    // grow evenly around its middle, not from the top-left corner.
                    if (scaleX != 1f || scaleY != 1f) {
                        canvas.translate(centerX, centerY)
                        canvas.scale(scaleX, scaleY)
                        canvas.translate(-centerX, -centerY)
                    }
                }

                canvas.drawRoundRect(
                    left = 1f,
                    top = 1f,
                    right = size.width - 1f,
                    bottom = size.height - 1f,
                    radiusX = borderRadius.toPx(size, this@drawBehind),
                    radiusY = borderRadius.toPx(size, this@drawBehind),
                    paint = paint,
                )

                // Undoes the spread scaling so it does not carry over to later drawing on this
                // canvas.
                canvas.restore()
            }
        }
    }
} else {
    this
}

// Scale factor that grows the shape by the spread on each side of the given dimension.
private fun calcSpreadScale(objectSize: Float, boundsSize: Float): Float {
    // Spread 10px on a 100px width gives 10/100*2+1 = 1.2, so 120px: 10px more on each side.
    return ((objectSize / boundsSize) * 2) + 1f
}
