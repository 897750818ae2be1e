/*
 * Contract in which installed options drive a generation, while its state and result files are
 * read back as state flows.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.DynamicStyle
import org.cyridex.aiart.app.data.model.GenerationFile
import org.cyridex.aiart.app.data.model.ImageSource

/**
 * Runs one generation at a time for the result screen and exposes its state and result files.
 */
interface IGenerationScreenInteractor {

    val generationState: StateFlow<GenerationState>

    val generationResults: StateFlow<List<GenerationFile>>

    fun installGenerationOptions(options: GenerationOptions)

    fun resetOptions()

    /**
     * inputImage and strength are nullable, so a generation may run from text and style alone.
     */
    data class GenerationOptions(
        val text: String,
        val imageStyle: DynamicStyle,
        val inputImage: ImageSource?,
        val strength: Float?,
    )

    /**
     * Default holds before any run; Error carries the Throwable that ended a run.
     */
    sealed class GenerationState {
        object Default : GenerationState()
        object Loading : GenerationState()
        object Success : GenerationState()
        data class Error(val throwable: Throwable) : GenerationState()
    }
}
