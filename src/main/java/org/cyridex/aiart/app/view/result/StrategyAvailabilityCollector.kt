/*
 * Turns each value from a source flow into a NewStrategyAvailableUi decision for ResultViewModel.
 * For each value it reads a generation number and the current availability state, then builds the
 * matching strategy on the view model. If that strategy should replace viewModel.strategy, the old
 * one is stopped and the new one stored. Each emit both reads and writes the view model's shared
 * strategy field.
 */
package org.cyridex.aiart.app.view.result

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_PREM
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_REWARDED
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor.GenerationAvailable.AVAILABLE_WITHOUT_ADS
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor.GenerationAvailable.NOT_AVAILABLE
import ud.a_2

internal class StrategyAvailabilityCollector<T>(
    private val collector: FlowCollector<NewStrategyAvailableUi>,
    private val viewModel: ResultViewModel,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Pair throws ClassCastException, and only the second element is
        // used, so Pair(x, 3) gives generation 3.
        val generationNumber = (value as Pair<*, Int>).second
        // first() suspends until the availability flow emits once, then stops collecting, so each
        // value sees a single snapshot of the state.
        val state = viewModel.generationDataInteractor.generationAvailableFlow.first()

        a_2.a.a("aaa state= $state, generationNumber = $generationNumber")

        val result =
            if (viewModel.strategy != null && viewModel.strategy?.isDone != true) {
                // An existing strategy that is not done blocks any replacement; only a null or
                // finished strategy reaches the branch below.
                NewStrategyAvailableUi.No
            } else {
                val newStrategy = when (state) {
                    // Premium and no-ads states build the same AvailableStrategy with identical
                    // arguments.
                    AVAILABLE_BY_PREM -> viewModel.AvailableStrategy(
                        generationNumber = generationNumber,
                        scope = viewModel.viewModelScope,
                        generationScreenInteractor = viewModel.generationScreenInteractor,
                        appStateRepository = viewModel.appStateRepository,
                    )
                    AVAILABLE_WITHOUT_ADS -> viewModel.AvailableStrategy(
                        generationNumber = generationNumber,
                        scope = viewModel.viewModelScope,
                        generationScreenInteractor = viewModel.generationScreenInteractor,
                        appStateRepository = viewModel.appStateRepository,
                    )
                    AVAILABLE_BY_REWARDED -> viewModel.AvailableByRewardedStrategy(
                        generationNumber = generationNumber,
                        scope = viewModel.viewModelScope,
                        generationScreenInteractor = viewModel.generationScreenInteractor,
                        adsInteractor = viewModel.adsInteractor,
                        appStateRepository = viewModel.appStateRepository,
                    )
                    NOT_AVAILABLE -> viewModel.NotAvailableStrategy(
                        generationNumber = generationNumber,
                    )
                }
                when {
                    // A strategy equal to the current one for the same generation is not swapped
                    // in.
                    viewModel.strategy == newStrategy && generationNumber == viewModel.strategy?.number -> NewStrategyAvailableUi.No
                    // A rewarded strategy is not downgraded to not-available within the same
                    // generation.
                    viewModel.strategy is ResultViewModel.AvailableByRewardedStrategy && newStrategy is ResultViewModel.NotAvailableStrategy && generationNumber == viewModel.strategy?.number -> NewStrategyAvailableUi.No
                    // A null current strategy never matches here, because its number is null and
                    // never equals an Int, so it falls to else. For example, rewarded at
                    // generation 3 followed by premium at 3 gives No.
                    viewModel.strategy !is ResultViewModel.NotAvailableStrategy && newStrategy is ResultViewModel.AvailableStrategy && generationNumber == viewModel.strategy?.number -> NewStrategyAvailableUi.No
                    else -> {
                        // The old strategy is stopped before it is overwritten; when it is null,
                        // nothing is stopped.
                        viewModel.strategy?.doStop()
                        viewModel.strategy = newStrategy
                        NewStrategyAvailableUi.Strategy(generationNumber)
                    }
                }
            }
        // Exactly one result goes downstream per source value.
        collector.emit(result)
    }
}
