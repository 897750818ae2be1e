/*
 * Manages a single app-open ad. prepare lazily creates it and has the state processor run
 * collectors for revenue, ad state and app state. showAd starts showing it on the main scope when
 * it is ready; otherwise it records a request that the wrapped state callback fulfils on Loaded.
 * iAd and isNeedShowAfterLoading are shared between these paths, and release resets both so the
 * next prepare builds a fresh ad.
 */
package org.cyridex.aiart.interactors.interactors.ads.managers

import e4.AdBuilder
import e4.AppOpenAd
import f4.AdBuilderImpl
import h4.AppOpenAdImpl
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.ads.AdsStateProcessor
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor.AdHasBeenViewed
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor.AdState
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider

class AdAppOpenManager(
    private val scopesProvider: IScopesInteractorsProvider,
    private val adsStateProcessor: AdsStateProcessor,
    private val builder: AdBuilder,
) : IAdManager {

    private var iAd: AppOpenAd? = null
    private var isNeedShowAfterLoading: Boolean = false

    /**
     * Returns true only when the show coroutine was launched. On false, the flag keeps
     * showAfterLoading. For example, showAd(true) on an unready ad returns false and leaves the
     * flag true, so the later Loaded state shows the ad and clears the flag.
     */
    override fun showAd(showAfterLoading: Boolean): Boolean {
        isNeedShowAfterLoading = showAfterLoading
        return showAd().also {
            if (it) {
                isNeedShowAfterLoading = false
            }
        }
    }

    private fun showAd(): Boolean {
        return iAd
            ?.takeIf { it.isReady }
            ?.let {
                // Success means the show job was started, not that the ad appeared. iAd is read
                // again inside the coroutine, so if release runs first, show is skipped.
                runCatching {
                    scopesProvider.main.launch {
                        iAd?.show()
                    }
                }.isSuccess
            }
            ?: false
    }

    private suspend fun innerAdStateCallback(
        state: AdState,
        adStateCallback: suspend (AdState) -> Unit,
    ) {
        // The show is launched before the state is forwarded.
        if (state == AdState.Loaded && isNeedShowAfterLoading) {
            showAd(showAfterLoading = false)
        }

        adStateCallback.invoke(state)
    }

    override fun prepare(
        adStateCallback: suspend (AdState) -> Unit,
        adHasBeenViewedCallback: suspend (AdHasBeenViewed) -> Unit,
    ) {
        // A ready ad keeps its existing collectors, and the new callbacks are not attached.
        if (iAd?.isReady == true) {
            return
        }

        // Stops earlier collectors so that calling prepare again on an unready ad does not deliver
        // each state twice.
        adsStateProcessor.cancelCollectJobs()

        if (iAd == null) {
            // Requires builder to be an AdBuilderImpl, or the cast throws.
            val adUnitId = (builder as AdBuilderImpl).adUnitIds.appOpenUnitId
            val context = builder.context
            iAd = AppOpenAdImpl(context, adUnitId)
        }

        iAd?.let { appOpenAd ->
            adsStateProcessor.runCollectAdRevenueState(appOpenAd)

            adsStateProcessor.runCollectAdState(
                appOpenAd,
                adStateCallback = { innerAdStateCallback(it, adStateCallback) },
                adHasBeenViewedCallback = adHasBeenViewedCallback,
            )

            adsStateProcessor.runCollectAppState(appOpenAd)
        }
    }

    override fun release() {
        adsStateProcessor.cancelCollectJobs()
        // Drops any pending show request so it cannot fire for the next ad.
        isNeedShowAfterLoading = false
        iAd = null
    }
}
