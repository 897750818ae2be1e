/*
 * Manages one rewarded ad: prepare builds it when missing and starts AdsStateProcessor collectors,
 * and showAd launches a show on the main scope only when the ad is ready. A show requested before
 * loading is remembered in a flag, and the Loaded state fires that deferred show. release cancels
 * the collectors and drops the ad, so the next prepare builds a new one.
 */
package org.cyridex.aiart.interactors.interactors.ads.managers

import e4.AdBuilder
import e4.IAd

import kotlinx.coroutines.launch

import org.cyridex.aiart.interactors.interactors.ads.AdsStateProcessor
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor.AdHasBeenViewed
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor.AdState
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider

internal class AdRewardedManager(
    private val scopesProvider: IScopesInteractorsProvider,
    private val adsStateProcessor: AdsStateProcessor,
    private val builder: AdBuilder,
) : IAdManager {

    private var iAd: IAd? = null
    private var isNeedShowAfterLoading = false

    override fun showAd(showAfterLoading: Boolean): Boolean {
        isNeedShowAfterLoading = showAfterLoading
        // True means the show coroutine was launched, not that the ad finished showing; a failed
        // attempt keeps the flag so Loaded can retry.
        val wasShown = showAd()
        if (wasShown) {
            isNeedShowAfterLoading = false
        }
        return wasShown
    }

    private fun showAd(): Boolean {
        val currentIAd = iAd
        return if (currentIAd != null && currentIAd.isReady) {
            runCatching {
                scopesProvider.main.launch {
                    // Reads iAd again inside the coroutine, so a release before this runs makes it
                    // a no-op.
                    iAd?.show()
                }
            }.isSuccess
        } else {
            false
        }
    }

    // Shows the ad as soon as it is loaded if a show was requested before loading finished.
    private suspend fun innerAdStateCallback(
        state: AdState,
        adStateCallback: suspend (AdState) -> Unit,
    ) {
        if (state == AdState.Loaded && isNeedShowAfterLoading) {
            // Passing false clears the flag even if this show fails, so each Loaded gives at most
            // one deferred show.
            showAd(false)
        }
        adStateCallback(state)
    }

    override fun prepare(
        adStateCallback: suspend (AdState) -> Unit,
        adHasBeenViewedCallback: suspend (AdHasBeenViewed) -> Unit,
    ) {
        val currentIAd = iAd
        // A ready ad is kept and its collectors keep running; they restart only when there is no
        // ad or it is not ready.
        if (currentIAd != null && currentIAd.isReady) return

        adsStateProcessor.cancelCollectJobs()
        if (iAd == null) {
            iAd = builder.build()
        }
        iAd?.let { internalIAd ->
            adsStateProcessor.runCollectAdRevenueState(internalIAd)
            adsStateProcessor.runCollectAdState(internalIAd, { state ->
                innerAdStateCallback(state, adStateCallback)
            }, adHasBeenViewedCallback)
            adsStateProcessor.runCollectAppState(internalIAd)
        }
    }

    override fun release() {
        adsStateProcessor.cancelCollectJobs()
        isNeedShowAfterLoading = false
        iAd = null
    }
}
