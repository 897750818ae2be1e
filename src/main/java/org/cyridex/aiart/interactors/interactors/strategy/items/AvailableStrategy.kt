/*
 * Starts generation as soon as it is started: doStart calls the inherited doRunGeneration, which
 * builds options when the network is up and otherwise reports that it is down.
 */
package org.cyridex.aiart.interactors.interactors.strategy.items

import kotlinx.coroutines.CoroutineScope

class AvailableStrategy(
    override val number: Int,
    scope: CoroutineScope,
    strategyCallbacks: BaseAvailableStrategy.IStrategyCallbacks,
    navigationCallbacks: AvailableWithAdsStrategy.INavigationCallbacks,
) : BaseAvailableStrategy(
    scope, strategyCallbacks, navigationCallbacks
) {

    override fun doStart() {
        doRunGeneration()
    }

}
