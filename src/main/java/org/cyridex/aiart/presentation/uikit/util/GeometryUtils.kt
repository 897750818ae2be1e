/*
 * Geometry helpers on Android Size, Rect and RectF. They build rects from sizes and map rects
 * through a Matrix or its inverse. They also fit a crop square inside image bounds:
 * toSquareRectWithinImageBounds rounds outward, then calls keepSquareRectWithinImageBounds.
 */
package org.cyridex.aiart.presentation.uikit.util

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size

val Size.minSide: Int get() = minOf(width, height)

val Rect.minSide: Int get() = minOf(width(), height())

val RectF.minSide: Float get() = minOf(width(), height())

fun Size.toRect(
    left: Int = 0,
    top: Int = 0,
): Rect =
    Rect(
        left,
        top,
        left + width,
        top + height,
    )

fun Size.toRectF(
    left: Float = 0f,
    top: Float = 0f,
): RectF =
    RectF(
        left,
        top,
        left + width,
        top + height,
    )

fun Rect.applyMatrix(matrix: Matrix): RectF {
    val rect = RectF(this)
    matrix.mapRect(rect)
    return rect
}

fun Rect.applyInvertedMatrix(matrix: Matrix): RectF =
    applyMatrix(matrix.invert())

fun Matrix.invert(): Matrix {
    val result = Matrix()
    // This resolves to the member Matrix.invert(Matrix), which returns Boolean, not to this
    // extension, because members win. check then throws IllegalStateException for a non-invertible
    // matrix.
    val inverted = invert(result)

    check(inverted) {
        "matrix cannot be inverted"
    }

    return result
}

fun RectF.toSquareRectWithinImageBounds(imageSize: Size): Rect {
    val rect = Rect()
    roundOut(rect)
    return rect.keepSquareRectWithinImageBounds(imageSize)
}

/**
 * Example: rect (-10, 20, 90, 140) in an 80x200 image has minSide 100, left 0 and top 20. The
 * width limit cuts size to 80, giving (0, 20, 80, 100).
 */
fun Rect.keepSquareRectWithinImageBounds(imageSize: Size): Rect {
    val minLeft = maxOf(left, 0)
    val minTop = maxOf(top, 0)

    var size = minSide

    if (minLeft + size > imageSize.width) {
        size = imageSize.width - minLeft
    }
    if (minTop + size > imageSize.height) {
        size = imageSize.height - minTop
    }

    return Rect(
        minLeft,
        minTop,
        minLeft + size,
        minTop + size,
    )
}
