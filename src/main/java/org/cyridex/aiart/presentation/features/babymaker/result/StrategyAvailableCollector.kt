/*
 * Collector for strategy availability values, used by collectNewStrategyAvailable to react to each
 * emitted value.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import Na.j_2

import org.cyridex.aiart.interactors.interactors.strategy.IStrategyInteractor

private class StrategyAvailableCollector(
    private val viewModel: BabyMakerResultViewModel,
) : j_2<IStrategyInteractor.StrategyAvailable> {

    override suspend fun emit(value: IStrategyInteractor.StrategyAvailable) {
        // A Strategy value runs doStrategy on the view model, whatever data it carries.
        when (value) {
            is IStrategyInteractor.StrategyAvailable.Strategy -> {
                viewModel.doStrategy()
            }

            // No is ignored, so only Strategy emissions cause any effect.
            IStrategyInteractor.StrategyAvailable.No -> {
                // do nothing
            }
        }
    }
}
