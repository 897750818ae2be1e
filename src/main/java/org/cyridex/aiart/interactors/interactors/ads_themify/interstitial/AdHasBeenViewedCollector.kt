/*
 * Reacts to each interstitial view by logging its time, recording the view state for debugging and
 * saving that time as the last displayed interstitial time in the repository.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import kotlinx.coroutines.flow.FlowCollector
import ads.ViewedState

internal class AdHasBeenViewedCollector(
    private val impl: AdsInterstitialImpl,
) : FlowCollector<ViewedState> {
    override suspend fun emit(value: ViewedState) {
        log(message = "interstitial ad has been viewed at -> ${value.time}")
        impl.adsForDebug.updateLastInterstitialAdsViewed(adsHasBeenViewed = value)
        impl.adsRepository.updateInterstitialAdLastDisplayedTime(interstitialAdLastDisplayedTime = value.time)
        impl.triggerToStart?.let {
            log(message = "trigger to success -> $it")
            // Clearing the pending start trigger means a later view logs nothing here unless the
            // trigger is set again.
            impl.triggerToStart = null
        }
    }
}
