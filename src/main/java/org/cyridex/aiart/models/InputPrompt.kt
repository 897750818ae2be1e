/*
 * Holds a prompt text with its id, keyword and integer weight.
 */
package org.cyridex.aiart.models

data class InputPrompt(
    val id: Long,
    val weight: Int,
    val keyWord: String,
    val prompt: String
)
