/*
 * Rounded-corner helpers for Coil requests: the RoundCorners overload unpacks its four radii into
 * the per-corner version, which installs one RoundedCornersTransformation.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

import coil.request.ImageRequest

import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation

fun ImageRequest.Builder.withRoundCorners(
    radiusTopLeft: Float = 0f,
    radiusTopRight: Float = 0f,
    radiusBottomLeft: Float = 0f,
    radiusBottomRight: Float = 0f,
): ImageRequest.Builder {
    // Setting the list replaces any transformations set earlier on this builder, and a later
    // transformations call would replace this one.
    this.transformations(
        listOf(
            *arrayOf<Transformation>(
                RoundedCornersTransformation(
                    radiusTopLeft,
                    radiusTopRight,
                    radiusBottomLeft,
                    radiusBottomRight,
                )
            )
        )
    )
    // Returns the same builder so calls can be chained.
    return this
}

fun ImageRequest.Builder.withRoundCorners(
    corners: RoundCorners = RoundCorners(),
): ImageRequest.Builder {
    return withRoundCorners(
        radiusTopLeft = corners.topLeft,
        radiusTopRight = corners.topRight,
        radiusBottomLeft = corners.bottomLeft,
        radiusBottomRight = corners.bottomRight,
    )
}
