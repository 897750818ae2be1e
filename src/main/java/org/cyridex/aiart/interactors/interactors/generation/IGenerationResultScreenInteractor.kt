/*
 * Declares the result-screen contract: installGenerationOptions hands over the options, an
 * interpretation type and the callbacks, and generationState exposes the outcome as a StateFlow.
 * GenerationState covers Default, Loading, Error and Success, and both Error and Success keep the
 * GenerationOptions they were produced with.
 */
package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.generation.GenerationOptions

interface IGenerationResultScreenInteractor {

    val generationState: StateFlow<GenerationState>

    fun installGenerationOptions(
        options: GenerationOptions,
        interpretationType: InterpretationType,
        listener: IGenerationInteractor.IGenerationCallbacks,
    )

    fun updateInterpretationTypeByLastGeneration(interpretationType: InterpretationType)

    fun resetOptions()

    data class GenerationResult(
        val images: List<GenerationFile>,
    )

    /**
     * Because GenerationState is sealed, a when over it can be exhaustive without an else branch.
     */
    sealed class GenerationState {
        data object Default : GenerationState()
        data object Loading : GenerationState()

        data class Error(
            val throwable: Throwable?,
            val options: GenerationOptions,
        ) : GenerationState()

        data class Success(
            val result: GenerationResult,
            val options: GenerationOptions,
            val interpretationType: InterpretationType,
            val timeSec: Int,
            val hasIsBlur: Boolean,
        ) : GenerationState()
    }

    enum class InterpretationType {
        RESULTS, RESULTS_LOCKED
    }
}
