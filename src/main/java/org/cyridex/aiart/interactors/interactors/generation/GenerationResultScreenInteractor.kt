/*
 * Runs one image generation for a result screen and publishes its progress as a state flow.
 * installGenerationOptions cancels the previous job and resets the state to Default. It then
 * starts a coroutine on the io scope that sets Loading, calls the generation interactor and stores
 * Success or Error. Success carries the results, options, interpretation type, elapsed seconds and
 * whether any result is blurred. updateInterpretationTypeByLastGeneration later changes only the
 * interpretation type of a stored Success.
 */
package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.repositories.api.IDateRepository

internal class GenerationResultScreenInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val generationInteractor: IGenerationInteractor,
    private val dateRepository: IDateRepository,
) : IGenerationResultScreenInteractor {
    /**
     * Job of the latest generation, kept so the next install or reset can cancel it; null before
     * the first install and after resetOptions.
     */
    private var generationJob: Job? = null

    private val _generationStates =
        MutableStateFlow<IGenerationResultScreenInteractor.GenerationState>(
            IGenerationResultScreenInteractor.GenerationState.Default,
        )
    override val generationState: StateFlow<IGenerationResultScreenInteractor.GenerationState> =
        _generationStates.asStateFlow()

    override fun installGenerationOptions(
        options: GenerationOptions,
        interpretationType: IGenerationResultScreenInteractor.InterpretationType,
        listener: IGenerationInteractor.IGenerationCallbacks,
    ) {
        // Cancelling first means that two jobs do not race to write the same state flow.
        resetOptions()
        generationJob = launchGenerationJob(
            options = options,
            interpretationType = interpretationType,
            listener = listener,
        )
    }

    override fun resetOptions() {
        generationJob?.cancel()
        generationJob = null

        // The reset to Default is applied before this call returns.
        _generationStates.value = IGenerationResultScreenInteractor.GenerationState.Default
    }

    override fun updateInterpretationTypeByLastGeneration(
        interpretationType: IGenerationResultScreenInteractor.InterpretationType,
    ) {
        // The state is read and replaced inside a coroutine, so the change lands after this call
        // returns; if the state is not Success at that moment, nothing changes.
        scopesProvider.io.launch {
            val currentState = _generationStates.value

            if (currentState is IGenerationResultScreenInteractor.GenerationState.Success) {
                val newState = currentState.copy(interpretationType = interpretationType)
                _generationStates.value = newState
            }
        }
    }

    private fun launchGenerationJob(
        options: GenerationOptions,
        interpretationType: IGenerationResultScreenInteractor.InterpretationType,
        listener: IGenerationInteractor.IGenerationCallbacks,
    ) = scopesProvider.io.launch {
        // Set inside the coroutine, so the state stays Default from resetOptions until the job
        // starts running.
        _generationStates.value = IGenerationResultScreenInteractor.GenerationState.Loading

        val startDateTime = dateRepository.getCurrentTime()

        generationInteractor
            .generation(options, listener)
            .fold(
                onSuccess = { results ->
                    // Time elapsed since the generation started
                    val calculatedDelay = dateRepository
                        .getCurrentTime()
                        .minusNanos(startDateTime.toNanoOfDay())

                    val containsBlurredImage = results.any { it.isBlur }

                    _generationStates.value = IGenerationResultScreenInteractor.GenerationState.Success(
                        result = IGenerationResultScreenInteractor.GenerationResult(results),
                        options = options,
                        interpretationType = interpretationType,
                        timeSec = calculatedDelay.toSecondOfDay(),
                        hasIsBlur = containsBlurredImage,
                    )
                },
                onFailure = { throwable ->
                    _generationStates.value =
                        IGenerationResultScreenInteractor.GenerationState.Error(throwable, options)
                },
            )
    }
}
