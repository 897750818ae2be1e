/*
 * Holds the inputs for one image generation call in read-only properties; prompts, style, output
 * format, aspect ratio and input images are required, while the nullable numeric and flag fields
 * may be passed as null.
 */
package org.cyridex.aiart.api.request

class GenerationRequest(
    val isBranchFastEnable: Boolean,

    val positivePrompt: String,
    val negativePrompt: String,

    val positiveTagPackId: String?,
    val negativeTagPackId: String?,

    val styleId: String,
    val outputFormat: String,
    val aspectRatio: String,

    val imagesNum: Int?,
    val steps: Int?,
    val cfgScale: Int?,
    val imageUpscale: Boolean?,
    val inputImages: List<InputImage>,
    val strength: Float?,

    val isFaceSwap: Boolean,

    val condScale: Float?,
    val refinerStrength: Float?,
    val selfieFidelity: Float?,
    val adapterScale: Float?,
) {

    /**
     * Pairs a required image path with an optional mask path.
     */
    data class InputImage(
        val pathImage: String,
        val pathImageMask: String?,
    )

}
