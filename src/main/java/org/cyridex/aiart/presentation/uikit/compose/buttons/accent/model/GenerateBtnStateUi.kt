/*
 * Wraps a single GenerateBtn state as the button's UI state.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model

data class GenerateBtnStateUi(
    val generateButton: GenerateBtn,
)
