/*
 * Groups the target size, the output encoding and the quality for one crop-and-compress step.
 */
package org.cyridex.aiart.models.image

data class ImageCropCompressParams(
    val resizeParams: SizeParams,
    val compressionParams: CompressionParams,
    val quality: Int,
)
