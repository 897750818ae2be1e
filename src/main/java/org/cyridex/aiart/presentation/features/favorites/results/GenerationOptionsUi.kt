/*
 * Holds the prompt text and style name for a result, defaulting to empty and Unavailable.
 */
package org.cyridex.aiart.presentation.features.favorites.results

data class GenerationOptionsUi(
    val positivePrompt: String = "",
    val styleName: StyleNameUi = StyleNameUi.Unavailable,
)
