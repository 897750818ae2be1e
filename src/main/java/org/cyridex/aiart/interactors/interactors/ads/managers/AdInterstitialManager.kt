/*
 * Manages one interstitial ad. prepare builds the ad once and starts the state processor's
 * collectors on it, and showAd shows it on the main scope only when it is ready. The iAd reference
 * and the isNeedShowAfterLoading flag are shared between these calls: a show request that arrives
 * before the ad has loaded is remembered and carried out when the Loaded state comes in. release
 * cancels the collectors and drops the ad, so the next prepare builds a new one.
 */
package org.cyridex.aiart.interactors.interactors.ads.managers

import e4.AdBuilder
import e4.InterstitialAd
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.ads.AdsStateProcessor
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider

internal class AdInterstitialManager(
    private val scopesProvider: IScopesInteractorsProvider,
    private val adsStateProcessor: AdsStateProcessor,
    private val builder: AdBuilder,
) : IAdManager {

    private var iAd: InterstitialAd? = null

    private var isNeedShowAfterLoading: Boolean = false

    override fun showAd(showAfterLoading: Boolean): Boolean {
        // The flag is set before trying to show, so if the ad is not ready yet,
        // innerAdStateCallback shows it on Loaded; it is cleared once a show has been started.
        isNeedShowAfterLoading = showAfterLoading
        return showAd().also { isSuccessStart ->
            if (isSuccessStart) {
                isNeedShowAfterLoading = false
            }
        }
    }

    private fun showAd(): Boolean {
        var isSuccessStart = false

        if (iAd?.isReady == true) {
            // runCatching only guards launching the coroutine, so success means the show job was
            // started, not that show() itself succeeded.
            isSuccessStart = runCatching {
                scopesProvider.main.launch {
                    iAd?.show()
                }
            }.isSuccess
        }

        return isSuccessStart
    }

    override fun prepare(
        adStateCallback: suspend (state: IAdsInteractor.AdState) -> Unit,
        adHasBeenViewedCallback: suspend (IAdsInteractor.AdHasBeenViewed) -> Unit,
    ) {
        // A ready ad keeps its running collectors and is not rebuilt.
        if (iAd?.isReady == true) return

        // Collectors from an earlier prepare are cancelled first so the same ad is never collected
        // twice.
        adsStateProcessor.cancelCollectJobs()

        if (iAd == null) {
            iAd = builder.buildInterstitial()
        }

        iAd?.also { iAd ->
            adsStateProcessor.runCollectAdRevenueState(iAd)
            adsStateProcessor.runCollectAdState(
                ad = iAd,
                adStateCallback = { state -> innerAdStateCallback(state, adStateCallback) },
                adHasBeenViewedCallback = adHasBeenViewedCallback,
            )
            adsStateProcessor.runCollectAppState(iAd)
        }
    }

    private suspend fun innerAdStateCallback(
        state: IAdsInteractor.AdState,
        adStateCallback: suspend (state: IAdsInteractor.AdState) -> Unit
    ) {
        if (state == IAdsInteractor.AdState.Loaded && isNeedShowAfterLoading) {
            // Passing false here clears the pending request even if this show fails to start, so
            // it is not retried on later states.
            showAd(showAfterLoading = false)
        }
        adStateCallback(state)
    }

    override fun release() {
        adsStateProcessor.cancelCollectJobs()
        isNeedShowAfterLoading = false
        iAd = null
    }
}
