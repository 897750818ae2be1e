/*
 * Runs one image-to-text generation at a time on the IO scope and publishes its progress as a
 * state flow. installOptions first calls resetOptions, then launches a job that sets Loading and
 * ends in Success with the generated prompt text or Error with the exception. resetOptions cancels
 * the tracked job and returns the state to Default.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.ILangRepository

class ImageToTextInteractor(
  private val scopesProvider: IScopesInteractorsProvider,
  private val generationRepository: IGenerationRepository,
  private val langRepository: ILangRepository,
  private val debugRepository: IDebugRepository,
) : IImageToTextInteractor {
  /**
   * Tracks the latest launched generation job so resetOptions can cancel it; null when none was
   * launched or after a reset.
   */
  private var imageToImageJob: Job? = null

  private val _states = MutableStateFlow<IImageToTextInteractor.State>(IImageToTextInteractor.State.Default)
  override val state: StateFlow<IImageToTextInteractor.State> = _states

  private fun launchImageToTextJob(
    options: IImageToTextInteractor.ImageToTextOptions,
  ): Job {
    return scopesProvider.io.launch {
      _states.value = IImageToTextInteractor.State.Loading

      // Read inside the coroutine, so the debug flag is fetched on the IO scope at launch time
      // rather than when the options were installed.
      val isFastTuneBranchMode = debugRepository.isFastTuneBranchMode()

      generationRepository
        .runImage2TextGeneration(
          image = options.image,
          lang = langRepository.getSelectedLang(),
          isBranchFastEnable = isFastTuneBranchMode,
        )
        .onSuccess { text ->
          _states.value = IImageToTextInteractor.State.Success(IImageToTextInteractor.ImageToTextResult.Prompt(text))
        }
        .onFailure { exception ->
          _states.value = IImageToTextInteractor.State.Error(exception)
        }
    }
  }

  override fun installOptions(options: IImageToTextInteractor.ImageToTextOptions) {
    // Resetting first cancels any previous job and drops its reference, so only the newest job is
    // tracked.
    resetOptions()
    imageToImageJob = launchImageToTextJob(options)
  }

  override fun resetOptions() {
    imageToImageJob?.cancel()
    imageToImageJob = null

    // Default is written directly, so it always precedes the next job's Loading and result.
    _states.value = IImageToTextInteractor.State.Default
  }
}
