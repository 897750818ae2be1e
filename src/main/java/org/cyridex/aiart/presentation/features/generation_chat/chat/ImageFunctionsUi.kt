/*
 * UI state for the image controls; strength defaults to 0.8 unless supplied.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

data class ImageFunctionsUi(
    val selectedImageStrength: Float = 0.8f,
    val isVisibleImageFunctions: Boolean,
    val isEnabledImageToTextFunction: Boolean
)
