/*
 * Immutable value bundling prompts, style, aspect ratio and fast-branch flag; tag packs, steps,
 * cfgScale and image count may be null.
 */
package org.cyridex.aiart.api.request.chat_generation.text2image

data class Text2ImageRequest(
val positivePrompt: String,
val negativePrompt: String,
val positiveTagPackId: String?,
val negativeTagPackId: String?,
val styleId: String,
val steps: Int?,
val aspectRatio: String,
val isBranchFastEnable: Boolean,
val cfgScale: Int?,
val imagesNum: Int?
)
