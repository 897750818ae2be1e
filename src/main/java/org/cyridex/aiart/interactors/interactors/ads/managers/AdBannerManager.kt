/*
 * Builds and caches one banner: a MaxAdView inside a MaxBannerAdContainer, held by a
 * BannerViewWrapperImpl. prepare attaches the processor's collectors to that wrapper and publishes
 * it through cachedBannerViewState once it reports Loaded. Observers of that flow receive the view
 * to place. Auto-refresh starts off and is switched by startAutoRefresh and stopAutoRefresh, which
 * act only on the published banner. release cancels the collectors, destroys the ad view on the
 * main scope and empties the flow, so a later prepare starts over. showAd does nothing for
 * banners.
 */
package org.cyridex.aiart.interactors.interactors.ads.managers

import android.widget.FrameLayout
import com.applovin.mediation.ads.MaxAdView
import e4.BannerBuilder
import e4.BannerViewWrapper
import f4.AdBuilderImpl
import f4.BannerViewWrapperImpl
import i4.MaxBannerAdContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.ads.AdsStateProcessor
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor.AdHasBeenViewed
import org.cyridex.aiart.interactors.interactors.ads.IAdsInteractor.AdState
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider

class AdBannerManager(
    private val scopesProvider: IScopesInteractorsProvider,
    private val adsStateProcessor: AdsStateProcessor,
    private val builder: BannerBuilder,
) : IAdManager {

    /**
     * Read outside the lock and checked again inside it, so concurrent callers create only one
     * wrapper.
     */
    @Volatile
    private var view: BannerViewWrapper? = null

    private val _cachedBannerViewState: MutableStateFlow<BannerViewWrapper?> = MutableStateFlow(null)
    internal val cachedBannerViewState: StateFlow<BannerViewWrapper?> = _cachedBannerViewState.asStateFlow()

    private fun getOrCreateViewWrapper(): BannerViewWrapper {
        return view ?: synchronized(this) {
            view ?: run {

                val adUnitId = (builder as AdBuilderImpl).adUnitIds.bannerUnitId
                val context = builder.context

                val adContainer = MaxBannerAdContainer(context)

                // The height comes from a dimension resource, while the width fills the parent.
                val height =
                    adContainer.resources.getDimensionPixelSize(R.dimen.adaptive_banner_ad_height)

                MaxAdView(adUnitId, adContainer.context).apply {
                    setListener(adContainer)
                    setRevenueListener(adContainer)
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        height,
                    )
                    // The request starts as soon as the view is built, while the lock is still
                    // held.
                    loadAd()
                }.also { adView ->
                    adContainer.adView = adView
                    adContainer.addView(adView)
                }

                BannerViewWrapperImpl(adContainer)
                    .apply {
                        // Refresh is off from creation until startAutoRefresh is called on the
                        // published banner.
                        stopAutoRefresh()

                        view = this
                    }
            }
        }
    }

    override fun prepare(
        adStateCallback: suspend (AdState) -> Unit,
        adHasBeenViewedCallback: suspend (AdHasBeenViewed) -> Unit,
    ) {
        // Once a banner is published, prepare does nothing until release empties the flow.
        if (cachedBannerViewState.value != null) {
            return
        }

        adsStateProcessor.cancelCollectJobs()

        val iAd = getOrCreateViewWrapper()

        adsStateProcessor.runCollectAdRevenueState(iAd)

        adsStateProcessor.runCollectAdState(
            ad = iAd,
            adStateCallback = { state ->
                if (state is AdState.Loaded) {
                    // Only Loaded publishes the wrapper; every other state, and the caller's
                    // callbacks, are not forwarded.
                    _cachedBannerViewState.value = iAd
                }
            },
            adHasBeenViewedCallback = {},
        )

        adsStateProcessor.runCollectAppState(iAd)
    }

    override fun release() {
        adsStateProcessor.cancelCollectJobs()

        // Destroying the ad view is done on the main scope; view is cleared at once, so a
        // prepare before then builds a new wrapper.
        val oldView = view
        view = null
        scopesProvider.main.launch {
            (oldView as BannerViewWrapperImpl?)?.stopAutoRefresh()
            (oldView as BannerViewWrapperImpl?)?.container?.let { container ->
                container.adView?.destroy()
                container.adView = null
            }
        }

        // Emptying the flow lets the next prepare run in full and makes the refresh methods do
        // nothing.
        _cachedBannerViewState.value = null
    }

    override fun showAd(showAfterLoading: Boolean): Boolean {
        // Always false, because banners are delivered through cachedBannerViewState, not shown
        // here.
        return false
    }

    /**
     * Acts only once a banner is published. It starts refresh on the MaxAdView directly, while
     * stopAutoRefresh goes through the wrapper.
     */
    internal fun startAutoRefresh() {
        (_cachedBannerViewState.value as BannerViewWrapperImpl?)?.container?.adView?.startAutoRefresh()
    }

    internal fun stopAutoRefresh() {
        (_cachedBannerViewState.value as BannerViewWrapperImpl?)?.stopAutoRefresh()
    }
}
