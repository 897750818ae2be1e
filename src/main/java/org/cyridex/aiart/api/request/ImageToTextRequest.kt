/*
 * Plain read-only holder for an image path, a language and a branch flag.
 */
package org.cyridex.aiart.api.request

class ImageToTextRequest(
    val imagePath: String,
    val lang: String,
    val isBranchFastEnable: Boolean,
)
