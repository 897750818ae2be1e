package org.cyridex.aiart.app.data.model

/**
 * A prompt tag: the text shown and the text put into the prompt.
 */
data class Tag(
    val title: String,
    val value: String,
)
