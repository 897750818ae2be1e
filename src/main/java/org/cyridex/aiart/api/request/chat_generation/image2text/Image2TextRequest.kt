/*
 * Carries language, image path and fast-branch flag as an immutable value.
 */
package org.cyridex.aiart.api.request.chat_generation.image2text

data class Image2TextRequest(
val lang: String,
val imagePath: String,
val isBranchFastEnable: Boolean
)
