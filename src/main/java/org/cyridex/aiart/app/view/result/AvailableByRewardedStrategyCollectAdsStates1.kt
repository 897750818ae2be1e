/*
 * Watchdog for the rewarded-ad strategy: it waits on the displayed flag that other code sets, and
 * ends the strategy early when the network is lost or the wait runs too long.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.delay
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import kotlin.time.Duration.Companion.milliseconds

internal class AvailableByRewardedStrategyCollectAdsStates1(
    private val strategy: ResultViewModel.AvailableByRewardedStrategy,
    private val model: ResultViewModel,
) {
    // Polls once per second until the ad is displayed, giving up after 15 attempts
    suspend fun run() {
        var counter = 0

        while (!strategy.displayed) {
            delay(1000.milliseconds)

            counter++

            if (strategy.isNetworkAvailable().not()) {
                model.showAlertMessage(AlertMessageUi.NoInternetConnectionGeneration)
                model.stopStrategy()
                return
            }

            // Tested after the network check, so it first fires on the 16th tick, about 16 seconds
            // in.
            if (counter > 15) {
                model.navigateToRemoveAdDialogAdNotAvailable()
                model.stopStrategy()
                return
            }
        }
    }
}
