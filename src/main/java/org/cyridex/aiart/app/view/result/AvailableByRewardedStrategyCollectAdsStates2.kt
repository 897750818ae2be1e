/*
 * Feeds every ad-viewed value from the ads interactor to a collector that starts generation or
 * alerts the user.
 */
package org.cyridex.aiart.app.view.result

internal class AvailableByRewardedStrategyCollectAdsStates2(
    private val strategy: ResultViewModel.AvailableByRewardedStrategy,
    private val model: ResultViewModel,
) {
    suspend fun run() {
        strategy.adsInteractor.adHasBeenViewed.collect(
            collector = AvailableByRewardedStrategyCollectAdsStates2Collector(
                strategy,
                model,
            ),
        )
    }
}
