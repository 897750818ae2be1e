/*
 * Turns each generation state into the matching screen state on the model's _screenUiState and
 * then makes the model calls that go with it. Loading also calls runEmitTextAnimation and
 * trackScreenShown. Success calls stopEmitTextAnimation and checkLimitReachEvent. Error emits no
 * screen state and passes its throwable to processFailure.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.interactors.IGenerationScreenInteractor

class GenerationStateCollector(
    private val model: ResultViewModel
) : FlowCollector<IGenerationScreenInteractor.GenerationState> {
    override suspend fun emit(value: IGenerationScreenInteractor.GenerationState) {
        when (value) {
            IGenerationScreenInteractor.GenerationState.Default -> model._screenUiState.emit(ScreenStateUi.Default)
            IGenerationScreenInteractor.GenerationState.Loading -> {
                // The screen state is emitted before the follow-up calls in both the Loading and
                // Success branches.
                model._screenUiState.emit(ScreenStateUi.Loading)
                model.runEmitTextAnimation()
                model.trackScreenShown()
            }
            IGenerationScreenInteractor.GenerationState.Success -> {
                model._screenUiState.emit(ScreenStateUi.Success)
                model.stopEmitTextAnimation()
                model.checkLimitReachEvent()
            }
            is IGenerationScreenInteractor.GenerationState.Error -> model.processFailure(value.throwable)
        }
    }
}
