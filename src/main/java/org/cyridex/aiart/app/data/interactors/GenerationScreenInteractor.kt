/*
 * Runs one image generation at a time and publishes its progress and files as StateFlows.
 * installGenerationOptions cancels the current job and resets both flows. It then launches a new
 * job that emits Loading and queries the repository, either the real or the simulated request. On
 * success it spends one no-ads or free generation and emits the files before Success.
 */
package org.cyridex.aiart.app.data.interactors

import org.cyridex.aiart.app.data.interactors.IGenerationScreenInteractor.GenerationState
import org.cyridex.aiart.app.data.interactors.IGenerationScreenInteractor.GenerationOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.GenerationFile
import org.cyridex.aiart.app.repository.IGenerationRepository

/**
 * Runs generation requests for the screen and exposes their state and results
 */
class GenerationScreenInteractor(
    private val generationRepository: IGenerationRepository
) : IGenerationScreenInteractor {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Only the latest launched job is held, so resetOptions can cancel it.
     */
    private var generationJob: Job? = null

    private val _generationStates = MutableStateFlow<GenerationState>(GenerationState.Default)
    override val generationState = _generationStates.asStateFlow()

    private val _generationResults = MutableStateFlow<List<GenerationFile>>(emptyList())
    override val generationResults = _generationResults.asStateFlow()

    private fun launchGenerationJob(
        options: GenerationOptions
    ) = scope.launch {
        val state = GenerationState.Loading
        _generationStates.emit(state)

        // The simulated path ignores every option.
        val fetchItems = if (generationRepository.isSimulateGenerationRequestEnabled()) {
            generationRepository.queryGenerateSimulate()
        } else {
            generationRepository.queryGenerate(
                options.text,
                options.imageStyle,
                options.inputImage,
                options.strength
            )
        }

        // IllegalCountCharacters returns the screen to Default rather than showing an error;
        // nothing is charged and the results stay empty.
        fetchItems.getOrElse {
            if (it is IllegalCountCharacters) {
                _generationStates.emit(GenerationState.Default)
            } else {
                _generationStates.emit(GenerationState.Error(throwable = it))
            }
            return@launch
        }.run {
            // No-ads generations are used before free ones; if neither remains, nothing is reduced
            // and the files are still published.
            if (generationRepository.hasNoAdsGeneration()) {
                generationRepository.reduceNoAdsGeneration()
            } else if (generationRepository.hasFreeGeneration()) {
                generationRepository.reduceOneFreeGeneration()
            }

            // Results are emitted before Success, so a collector reacting to Success already sees
            // the new files.
            _generationResults.emit(this)
            _generationStates.emit(GenerationState.Success)
        }
    }

    /**
     * Sets new [options] for the generation
     */
    override fun installGenerationOptions(options: GenerationOptions) {
        resetOptions()
        generationJob = launchGenerationJob(options)
    }

    /**
     * Cancels generation job and resets to default state
     */
    override fun resetOptions() {
        generationJob?.cancel()
        generationJob = null
        // This reset is applied directly, so it always precedes the new job's Loading emission.
        _generationStates.value = GenerationState.Default
        _generationResults.value = emptyList()
    }

    /**
     * Matched by type in the failure handler; being an object, every throw shares one instance.
     */
    object IllegalCountCharacters : Exception()
}
