package org.cyridex.aiart.app.data.model

/**
 * One generated image as the server sent it, base64 encoded.
 */
data class GenerationRawItem(
    val data: String,
)
