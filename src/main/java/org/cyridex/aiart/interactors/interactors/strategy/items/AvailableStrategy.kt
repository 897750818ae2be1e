package org.cyridex.aiart.interactors.interactors.strategy.items

import kotlinx.coroutines.CoroutineScope as H_2

/**
 * Runs generation right away on start, with no extra step before it.
 */
class AvailableStrategy(
    override val number: Int,
    scope: H_2,
    strategyCallbacks: BaseAvailableStrategy.IStrategyCallbacks,
    navigationCallbacks: AvailableWithAdsStrategy.INavigationCallbacks,
) : BaseAvailableStrategy(
    scope, strategyCallbacks, navigationCallbacks
) {

    override fun doStart() {
        doRunGeneration()
    }

}
