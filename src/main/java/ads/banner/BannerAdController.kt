/*
 * Wraps one MAX banner ad view and turns its listener callbacks into BannerEvent values on a
 * StateFlow that starts at IdleEvent. init wires the view's listener and revenue listener to this
 * controller before load runs, revenue callbacks go on to the wrapped AdRevenueListener by
 * delegation, and each event is emitted on a main-thread coroutine scope.
 */
package ads.banner

import bannerview.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.LoggerHolder
import errors.toAdError
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import revenue.AdRevenueListener
import tracing.Logger2

internal class BannerAdController(
    private val bannerStripViewHolder: AdsManager,
    private val adRevenue: AdRevenueListener
) : AdRevenueListener by adRevenue, MaxAdViewAdListener {

    /**
     * Must stay declared before init, which configures it.
     */
    private var adView = bannerStripViewHolder.createAdView()

    /**
     * A StateFlow skips an emit equal to its current value, so two LoadedEvent callbacks in a row
     * reach collectors once.
     */
    private val stateFlow = MutableStateFlow<BannerEvent>(IdleEvent)
    val revenueState = stateFlow.asStateFlow()

    /**
     * SupervisorJob keeps one failed emit from cancelling later publishes.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private fun log(message: String) {
        LoggerHolder.tag("ADS:")
        Logger2.log()
    }

    init {
        adView.apply {
            setListener(this@BannerAdController)
            setPlacement("banner_ad")
            setRevenueListener(this@BannerAdController)
        }
    }


    private fun publish(event: BannerEvent) {
        // Posted to the main dispatcher, so the callback returns before stateFlow holds the event.
        scope.launch {
            stateFlow.emit(event)
        }
    }

    fun load() {
        // On a thrown exception the strip is reset and a fresh view replaces adView, and the
        // listener, placement and revenue listener set in init are applied to it before loading.
        adView = try {
            // Only an exception thrown by loadAd itself reaches the catch; failures sent to
            // onAdLoadFailed become events instead.
            adView.loadAd()
            adView
        } catch (e: Exception) {
            // Loading failed: reset the banner strip and retry with a fresh ad view
            bannerStripViewHolder.showOrRefreshBanner()
            bannerStripViewHolder.createAdView().also { bannerView ->
                bannerView.setListener(this@BannerAdController)
                bannerView.setPlacement("banner_ad")
                bannerView.setRevenueListener(this@BannerAdController)
                // If this call throws as well, the exception leaves load and adView keeps the old
                // view.
                bannerView.loadAd()
            }
        }
    }

    override fun onAdLoaded(maxAd: MaxAd) {
        log("onAdLoaded adUnitId -> ${maxAd.adUnitId}")
        publish(LoadedEvent)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val adError = error.toAdError()
        log("onAdLoadFailed adUnitId -> $adUnitId error -> ${adError.message}")
        publish(LoadFailed(adError))
    }


    override fun onAdClicked(maxAd: MaxAd) {
        log("onAdClicked adUnitId -> ${maxAd.adUnitId}")
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
        log("onAdDisplayed adUnitId -> ${maxAd.adUnitId}")
        publish(DisplayedEvent)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        log("onAdHidden adUnitId -> ${maxAd.adUnitId}")
        publish(HiddenEvent)
    }

    override fun onAdExpanded(maxAd: MaxAd) {
        log("onAdExpanded adUnitId -> ${maxAd.adUnitId}")
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
        log("onAdCollapsed adUnitId -> ${maxAd.adUnitId}")
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        val adError = error.toAdError()
        log("onAdDisplayFailed adUnitId -> ${maxAd.adUnitId} error -> ${adError.message}")
        // DisplayFailed carries no error; the mapped error only reaches the log.
        publish(BannerEvent.DisplayFailed)
    }
}
