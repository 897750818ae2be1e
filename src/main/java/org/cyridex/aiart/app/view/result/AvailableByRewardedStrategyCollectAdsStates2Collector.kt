/*
 * Handles each ad-viewed value for the rewarded strategy; values other than Yes are ignored.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.app.data.interactors.IAdsInteractor
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi

internal class AvailableByRewardedStrategyCollectAdsStates2Collector constructor(
    private val strategy: ResultViewModel.AvailableByRewardedStrategy,
    private val model: ResultViewModel,
) : FlowCollector<IAdsInteractor.AdHasBeenViewed> {
    override suspend fun emit(value: IAdsInteractor.AdHasBeenViewed) {
        if (value is IAdsInteractor.AdHasBeenViewed.Yes) {
            // Generation runs only after a rewarded view; a view without the reward just shows the
            // interrupted alert and leaves the strategy as it is.
            if (value.isRewarded) {
                strategy.doRunGeneration()
            } else {
                model.showAlertMessage(
                    alertMessage = AlertMessageUi.RewardedAdInterrupted,
                )
            }
        }
    }
}
