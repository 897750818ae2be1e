/*
 * Per-button visibility flags: every button stays visible unless its flag is set false.
 */
package org.cyridex.aiart.presentation.features.generation_result

data class ButtonsVisibility(
    val reuse: Boolean = true,
    val edit: Boolean = true,
    val save: Boolean = true,
    val share: Boolean = true,
)
