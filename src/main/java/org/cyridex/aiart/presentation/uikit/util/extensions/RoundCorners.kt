/*
 * Holds the four corner radii that withRoundCorners passes to Coil; the one-argument constructor
 * gives all four corners the same radius.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions

data class RoundCorners(
    val topLeft: Float = 0f,
    val topRight: Float = 0f,
    val bottomLeft: Float = 0f,
    val bottomRight: Float = 0f,
) {
    constructor(radius: Float) : this(
        topLeft = radius,
        topRight = radius,
        bottomLeft = radius,
        bottomRight = radius,
    )
}
