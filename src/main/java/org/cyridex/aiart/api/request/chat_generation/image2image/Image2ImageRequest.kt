/*
 * Groups the inputs for an image-to-image generation: the prompts, optional tag packs, the style
 * and tuning values, and the source images.
 */
package org.cyridex.aiart.api.request.chat_generation.image2image

data class Image2ImageRequest(
    val positivePrompt: String,
    val negativePrompt: String,
    val positiveTagPackId: String?,
    val negativeTagPackId: String?,
    val styleId: String,
    val steps: Int?,
    val aspectRatio: String,
    val isBranchFastEnable: Boolean,
    val cfgScale: Int?,
    val imagesNum: Int?,
    val strength: Float?,
    val inputImages: List<InputImage>,
) {

    /**
     * Each source image is given only by a path string.
     */
    data class InputImage(
        val pathImage: String,
    )

}
