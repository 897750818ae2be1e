/*
 * Holds a prompt's text and its chance of a good result, stored as an Int.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicPromptInfo(
    val prompt: String,
    val chanceOfGoodResult: Int,
)
