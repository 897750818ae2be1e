/*
 * Events for the image-to-text progress dialog. Success carries the recognized text as prompt.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t

sealed interface ProgressEventUi {

    data class Success(val prompt: String) : ProgressEventUi

    object Cancel : ProgressEventUi

    object Error : ProgressEventUi

    object Loading : ProgressEventUi
}
