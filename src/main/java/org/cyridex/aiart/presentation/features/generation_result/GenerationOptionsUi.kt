/*
 * UI data for a generation's prompt text and style, defaulting to an empty prompt and an
 * unavailable style.
 */
package org.cyridex.aiart.presentation.features.generation_result

public data class GenerationOptionsUi(
    val positivePrompt: String = "",
    val styleName: StyleNameUi = StyleNameUi.Unavailable
)
