/*
 * Feeds every ad-state value from the ads interactor to a collector that updates the strategy's
 * display and loading flags; collect suspends while the flow is active.
 */
package org.cyridex.aiart.app.view.result

internal class AvailableByRewardedStrategyCollectAdsStates3(
    private val strategy: ResultViewModel.AvailableByRewardedStrategy,
    private val model: ResultViewModel,
) {
    suspend fun run() {
        strategy.adsInteractor.adState.collect(
            collector = AvailableByRewardedStrategyCollectAdsStates3Collector(
                strategy,
                model,
            ),
        )
    }
}
