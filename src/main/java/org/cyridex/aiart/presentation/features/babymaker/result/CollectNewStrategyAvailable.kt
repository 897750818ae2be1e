/*
 * Suspends while forwarding each newStrategyAvailableFlow value to a StrategyAvailableCollector
 * bound to the view model.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

private suspend fun collectNewStrategyAvailable(viewModel: BabyMakerResultViewModel) {
    viewModel.newStrategyAvailableFlow.collect(
        StrategyAvailableCollector(viewModel),
    )
}
