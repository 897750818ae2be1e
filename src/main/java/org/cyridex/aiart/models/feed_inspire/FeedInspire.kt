/*
 * Data class of an id, preview path, paired prompt texts and a server style name, where only the
 * two negative prompts may be null.
 */
package org.cyridex.aiart.models.feed_inspire

data class FeedInspire(
    val id: Int,
    val previewPath: String,
    val positivePrompt: String,
    val originalPrompt: String,
    val negativePrompt: String?,
    val originalNegativePrompt: String?,
    val serverStyleName: String,
)
