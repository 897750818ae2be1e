/*
 * Turns each generation state from the interactor into view-model updates. Loading starts the text
 * and progress animations. Error stops them and hands the throwable to the common callbacks.
 * Success merges or replaces the result list, selects the first image, clears the stored result
 * count and may show a blur alert.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi

internal class GenerationStateCollector(
    private val model: BabyMakerResultViewModel,
) : FlowCollector<IGenerationResultScreenInteractor.GenerationState> {

    override suspend fun emit(state: IGenerationResultScreenInteractor.GenerationState) {
        when (state) {
            IGenerationResultScreenInteractor.GenerationState.Default -> {
                model._screenUiState.emit(ScreenStateUi.Default)
            }

            IGenerationResultScreenInteractor.GenerationState.Loading -> {
                model._screenUiState.emit(ScreenStateUi.Loading)

                model.runEmitTextAnimation()
                model.runEmitProgressAnimation()
            }

            is IGenerationResultScreenInteractor.GenerationState.Error -> {
                model.stopEmitTextAnimation()
                model.stopEmitProgressAnimation()

                model.commonCallbacks.onSomeError(state.throwable)
            }

            is IGenerationResultScreenInteractor.GenerationState.Success -> {
                // New images are appended only when the stored count was marked additional, as the
                // pro-banner path does; for example, 2 shown images plus 2 new ones gives 4.
                // Otherwise the new images replace the old ones.
                val updatedResults = model.curNumberOfResults.let { results ->
                    if (results != null && results.isAdditional) {
                        buildList {
                            addAll(model._resultsState.value)
                            addAll(state.result.images)
                        }
                    } else {
                        state.result.images
                    }
                }

                model._resultsState.value = updatedResults
                // Selection resets to the first image of the updated list, or to null when the
                // list is empty.
                model.selectedImageId = model._resultsState.value.firstOrNull()?.id?.value
                model.updateData(state.interpretationType)

                model.apply {
                    stopEmitTextAnimation()
                    stopEmitProgressAnimation()
                    // Clearing the count makes the next buildOptions call fetch a fresh count
                    // instead of reusing an additional one.
                    curNumberOfResults = null
                    val timeSec = state.timeSec
                    doTrackGenerationSuccess(timeSec)
                }

                // The alert variant depends on the premium flag at the moment of success.
                if (state.hasIsBlur) {
                    model.apply {
                        showAlertMessage(
                            when (premiumInteractor.isPremium) {
                                true -> AlertMessageUi.NsfwContent.ImageIsBlur.UserIsPrem
                                else -> AlertMessageUi.NsfwContent.ImageIsBlur.UserIsFree
                            }
                        )
                    }
                }
            }
        }
    }
}
