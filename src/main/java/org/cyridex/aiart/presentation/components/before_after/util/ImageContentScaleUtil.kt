/*
 * Sizes a container for a bitmap and works out which part of the bitmap stays visible when the
 * scaled image overflows the box. getParentSize picks a width and height from the layout
 * constraints, and getScaledBitmapRect turns any overflow into a centered crop rectangle in bitmap
 * pixels.
 */
package org.cyridex.aiart.presentation.components.before_after.util

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize

internal fun BoxWithConstraintsScope.getParentSize(bitmapWidth: Int, bitmapHeight: Int): IntSize {
    val hasBoundedDimens = constraints.hasBoundedWidth && constraints.hasBoundedHeight
    val hasFixedDimens = constraints.hasFixedWidth && constraints.hasFixedHeight
    var finalWidth = bitmapWidth
    var finalHeight = bitmapHeight
    // Unless both dimensions are bounded, the bitmap size is kept and grows only to a minimum
    // constraint that is at least as large; otherwise the maximum constraint fills the bounds.
    if (!hasBoundedDimens && !hasFixedDimens) {
        if (constraints.minWidth >= bitmapWidth) {
            finalWidth = constraints.minWidth
        }
    } else {
        finalWidth = constraints.maxWidth
    }
    if (!hasBoundedDimens && !hasFixedDimens) {
        if (constraints.minHeight >= bitmapHeight) {
            finalHeight = constraints.minHeight
        }
    } else {
        finalHeight = constraints.maxHeight
    }
    return IntSize(finalWidth, finalHeight)
}

internal fun getScaledBitmapRect(
    boxWidth: Int,
    boxHeight: Int,
    imageWidth: Float,
    imageHeight: Float,
    bitmapWidth: Int,
    bitmapHeight: Int
): IntRect {
    // Half the overflow, converted to bitmap pixels, centers the crop: an image 200 wide in a 100
    // box over a 400 px bitmap gives (100*400/200)/2 = 100.
    val offsetX = ((imageWidth - boxWidth) * bitmapWidth / imageWidth / 2f)
        .coerceAtLeast(0f)
        .toInt()
    val offsetY = ((imageHeight - boxHeight) * bitmapHeight / imageHeight / 2f)
        .coerceAtLeast(0f)
        .toInt()
    // The visible share of the bitmap is 400*(100/200) = 200 px in that example, capped at the
    // full bitmap when the box is larger than the image.
    val widthScaled = (bitmapWidth * (boxWidth / imageWidth)).toInt()
    val heightScaled = (bitmapHeight * (boxHeight / imageHeight)).toInt()
    return IntRect(
        offset = IntOffset(
            x = offsetX,
            y = offsetY
        ),
        size = IntSize(
            width = widthScaled.coerceAtMost(bitmapWidth),
            height = heightScaled.coerceAtMost(bitmapHeight)
        )
    )
}
