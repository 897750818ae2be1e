/*
 * Maps ad states onto the strategy: sets displayed, toggles the _adLoading flow, opens the ad once
 * loaded, and hands failures to the view model.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.interactors.IAdsInteractor

internal class AvailableByRewardedStrategyCollectAdsStates3Collector constructor(
    private val strategy: ResultViewModel.AvailableByRewardedStrategy,
    private val model: ResultViewModel,
) : FlowCollector<IAdsInteractor.AdState> {
    override suspend fun emit(value: IAdsInteractor.AdState) {
        when (value) {
            is IAdsInteractor.AdState.Displayed -> {
                // Lets the polling loop exit, and stops later Loaded or Loading states from
                // reopening the ad or the loading indicator.
                strategy.displayed = true
                strategy._adLoading.emit(false)
            }
            is IAdsInteractor.AdState.Loaded -> {
                if (!strategy.displayed) {
                    strategy.doOpenAutoAdsScreen()
                }
            }
            is IAdsInteractor.AdState.Failure -> {
                // Cleared first so loading stops regardless of what processFailure does.
                strategy._adLoading.emit(false)
                model.processFailure(value.exception)
            }
            is IAdsInteractor.AdState.Loading -> {
                if (!strategy.displayed) {
                    strategy._adLoading.emit(true)
                }
            }
        }
    }
}
