/*
 * Shows the rewarded ad, or, when the debug repository asks to simulate an unavailable ad, waits
 * three seconds and opens the ad-not-available dialog.
 */
package org.cyridex.aiart.app.view.result

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class AvailableByRewardedStrategyDoOpenAutoAdsScreen1(
    private val model: ResultViewModel,
    private val strategy: ResultViewModel.AvailableByRewardedStrategy,
) {
    suspend fun run() {
        val simulateExceptionAdNotAvailable = model.debugRepository.isUseSimulateExceptionAdNotAvailable()

        if (simulateExceptionAdNotAvailable.not()) {
            // The result of showRewarded becomes the displayed flag the polling loop waits on.
            strategy.displayed = strategy.adsInteractor.showRewarded()
        } else {
            delay(3.seconds)
            model.navigateToRemoveAdDialogAdNotAvailable()
        }
    }
}
