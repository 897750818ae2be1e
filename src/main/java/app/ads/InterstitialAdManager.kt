/*
 * Wraps one AppLovin MAX interstitial and turns its load, display and hide callbacks into AdEvent
 * values on a StateFlow that callers collect. showAd either starts a load or reports a ready ad,
 * and the SDK then calls back into this class, which posts each result from a coroutine. Revenue
 * callbacks go to the given AdRevenueListener through delegation.
 */
package app.ads

import android.app.Activity
import app.errors.toAdError
import app.logging.Logger
import app.provider.AdsProvider
import app.revenue.AdRevenueListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InterstitialAdManager(
    private val activity: Activity,
    adsProvider: AdsProvider,
    adRevenue: AdRevenueListener,
    appLovinSdk: AppLovinSdk
) : AdRevenueListener by adRevenue, MaxAdListener {
    private val interstitialAd: MaxInterstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", appLovinSdk, activity)
    /**
     * Starts at Idle, and as a StateFlow it skips an event equal to the current one, so two
     * AdLoaded posts in a row reach collectors once.
     */
    private val _adStates = MutableStateFlow<AdEvent>(AdEvent.Idle)
    val adStates = _adStates.asStateFlow()
    /**
     * The SupervisorJob keeps one failed emission from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        Logger.d("Activity is - ${activity}")
        // Runs after the property initializers above, so interstitialAd already exists when this
        // class registers as its listener and revenue listener.
        interstitialAd.setListener(this)
        interstitialAd.setRevenueListener(this)
    }

    private fun postState(event: AdEvent){
        scope.launch { _adStates.emit(event)}
    }

    /**
     * When ready, only AdReady is posted; otherwise a load starts and its result arrives later
     * through onAdLoaded or onAdLoadFailed.
     */
    fun showAd(){
        if (!interstitialAd.isReady) {
            Logger.d("loadAd")
            interstitialAd.loadAd()
        } else {
            Logger.d("ads is ready")
            postState(AdEvent.AdReady)
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        Logger.d("onAdClicked adUnitId -> ${ad.adUnitId}")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Logger.d("onAdDisplayFailed adUnitId -> ${ad.adUnitId} error -> ${error.toAdError().message}")
        postState(AdEvent.AdDisplayFailed)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        Logger.d("onAdDisplayed adUnitId -> ${ad.adUnitId}")
        postState(AdEvent.AdDisplayed)
    }

    override fun onAdHidden(ad: MaxAd) {
        Logger.d("onAdHidden adUnitId -> ${ad.adUnitId}")
        postState(AdEvent.AdHidden)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Logger.d("onAdLoadFailed adUnitId -> ${adUnitId} error -> ${error.toAdError().message}")
        // Converts the MaxError twice, once for the log and once for the event.
        postState(LoadFailed(error.toAdError()))
    }

    override fun onAdLoaded(ad: MaxAd) {
        Logger.d("onAdLoaded adUnitId -> ${ad.adUnitId}")
        postState(AdEvent.AdLoaded)
    }

}
