/*
 * Maps each generation state from the interactor onto the view model's screen state, animations
 * and result list. Loading starts the text and progress animations, and success or error stops
 * them. On success, the new images either replace the current list or are appended to it, and the
 * cached result count is then cleared so the next options build recomputes it. Errors go to
 * commonCallbacks.onSomeError.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi

internal class CollectGenerationStateCollector(
    private val model: SelfieResultViewModel,
) : FlowCollector<IGenerationResultScreenInteractor.GenerationState> {
    override suspend fun emit(value: IGenerationResultScreenInteractor.GenerationState) {
        with(model) {
            when (value) {
                IGenerationResultScreenInteractor.GenerationState.Default -> {
                    _screenUiState.value = ScreenStateUi.Default
                }

                IGenerationResultScreenInteractor.GenerationState.Loading -> {
                    _screenUiState.value = ScreenStateUi.Loading
                    runEmitTextAnimation()
                    runEmitProgressAnimation()
                }

                is IGenerationResultScreenInteractor.GenerationState.Success -> {
                    // With isAdditional true, the new images follow the existing ones: 4 shown
                    // plus 2 new gives 6. Otherwise the 2 new images replace the list.
                    val imagesToUpdate =
                        if (curNumberOfResults?.isAdditional == true) {
                            buildList {
                                addAll(_resultsState.value)
                                addAll(value.result.images)
                            }
                        } else {
                            value.result.images
                        }

                    _resultsState.value = imagesToUpdate
                    // Selection moves to the first image of the whole list, even after appending;
                    // it is null when the list is empty.
                    selectedImageId = _resultsState.value.firstOrNull()?.id

                    // updateData must read the count before it is cleared below.
                    updateData(
                        interpretationType = value.interpretationType,
                        numberOfResults = curNumberOfResults,
                    )

                    stopEmitTextAnimation()
                    stopEmitProgressAnimation()

                    // Clearing the count makes the next buildOptions ask the use case for a fresh
                    // count instead of reusing this one.
                    curNumberOfResults = null

                    doTrackGenerationSuccess(value.timeSec)

                    // A blurred result is tracked with its prompt, then an alert matching the
                    // user's current premium status is shown.
                    if (value.hasIsBlur) {
                        tracker.trackNsfwResultBlurred(
                            feature = IGenerationEventsTracker.Feature.SELFIE,
                            prompt = value.options.positivePrompt,
                        )
                        val message: AlertMessageUi.NsfwContent.ImageIsBlur = if (premiumInteractor.isPremium) {
                            AlertMessageUi.NsfwContent.ImageIsBlur.UserIsPrem
                        } else {
                            AlertMessageUi.NsfwContent.ImageIsBlur.UserIsFree
                        }
                        showAlertMessage(message)
                    }
                    // The counter increments on every success, blurred or not.
                    incrementSelfieGenerationCounterUseCase()
                }

                is IGenerationResultScreenInteractor.GenerationState.Error -> {
                    // The count is not cleared on error, so a later buildOptions reuses it.
                    stopEmitTextAnimation()
                    stopEmitProgressAnimation()

                    commonCallbacks.onSomeError(value.throwable)
                }
            }
        }
    }
}
