/*
 * Holds a target side length for an image and an upscale flag, which is off by default.
 */
package org.cyridex.aiart.models.image

data class SizeParams(
    val imageSide: Int,
    val upscale: Boolean = false,
)
