package org.cyridex.aiart.presentation.uikit.util.extensions

import coil.request.ImageRequest.Builder as i_2

import coil.transform.RoundedCornersTransformation as b_2
import coil.transform.Transformation as c_2

/**
 * Replaces any transformations already set on the request with just this one, and returns the same
 * builder for chaining.
 */
fun i_2.withRoundCorners(
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
    radiusBottomRight: Float = 0f,
): i_2 {
    this.transformations(
        listOf(
            *arrayOf<c_2>(
                b_2(
                    radiusTopLeft,
                    radiusTopRight,
                    radiusBottomLeft,
                    radiusBottomRight,
                )
            )
        )
    )
    return this
}

/**
 * With the default RoundCorners every radius is 0, so corners stay square.
 */
fun i_2.withRoundCorners(
    corners: RoundCorners = RoundCorners(),
): i_2 {
    return withRoundCorners(
        radiusTopLeft = corners.topLeft,
        radiusTopRight = corners.topRight,
        radiusBottomLeft = corners.bottomLeft,
        radiusBottomRight = corners.bottomRight,
    )
}
