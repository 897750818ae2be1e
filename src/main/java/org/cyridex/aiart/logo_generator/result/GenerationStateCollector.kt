/*
 * Maps each GenerationState from the generation flow onto LogoResultViewModel. Loading publishes
 * the loading screen and starts the text and progress animations. Success stores the result and
 * stops them. Error stops them, resets options and navigates back. Default only publishes the
 * default screen state. All work goes through the model's own fields and methods.
 */
package org.cyridex.aiart.logo_generator.result

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor.GenerationState
import org.cyridex.aiart.logo_generator.ScreenStateUi
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi

internal class GenerationStateCollector(
    private val model: LogoResultViewModel,
) : FlowCollector<GenerationState> {
    override suspend fun emit(value: GenerationState) {
        when (value) {
            GenerationState.Loading -> {
                emitLoading()
            }
            is GenerationState.Success -> {
                emitSuccess(value)
            }
            is GenerationState.Error -> {
                emitError(value)
            }
            GenerationState.Default -> {
                emitDefault()
            }
        }
    }

    private suspend fun emitDefault() {
        model._screenUiState.emit(ScreenStateUi.Default)
    }

    private suspend fun emitLoading() {
        with(model) {
            _screenUiState.emit(ScreenStateUi.Loading)
            runEmitTextAnimation()
            runEmitProgressAnimation()
        }
    }

    private suspend fun emitSuccess(data: GenerationState.Success) {
        with(model) {
            // Success is dropped when no logo request id is set, so nothing is stored and the
            // animations keep running.
            val generatedLogoId = _generatedLogoId.value ?: return

            subscribeOnGeneratedLogo(generatedLogoId)
            // Only the first image of the result is saved, so images must be non-empty or first()
            // throws.
            logoHelperUseCase.updateLogoToGenerationResult(
                logoRequestId = generatedLogoId,
                prompt = _paramsState.value.prompt,
                styleId = _paramsState.value.logoId,
                generatedFile = data.result.images.first(),
            )
            stopEmitTextAnimation()
            stopEmitProgressAnimation()
            // Blurred output shows the premium-user NSFW alert after the animations have stopped.
            if (data.hasIsBlur) showAlertMessage(AlertMessageUi.NsfwContent.ImageIsBlur.UserIsPrem)
        }
    }

    private suspend fun emitError(data: GenerationState.Error) {
        with(model) {
            stopEmitTextAnimation()
            stopEmitProgressAnimation()
            logoResultScreenInteractor.resetOptions()

            data.throwable?.let { handleGenerationErrors(it) }

            // Waits half a second after handling the error before leaving the screen.
            delay(500)
            onBackPressed()
        }
    }
}
