/*
 * Loads an AppLovin MAX rewarded ad for an activity and publishes its lifecycle as a LoadState
 * stream. The controller registers itself as both the ad listener and the revenue listener, so SDK
 * callbacks drive state after loadAd, while revenue events and adFlow go to the injected
 * AdRevenueListener. A reward callback only sets a flag, which the next hide callback turns into
 * RewardedHiddenState and then clears.
 */
package app.ads3

import android.app.Activity
import app.errors.toException
import app.flow.MutableStateFlow
import app.flow.ReadOnlyStateFlow
import app.revenue.AdRevenueListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd

internal class RewardedAdController(
    activity: Activity,
    private val adRevenue: AdRevenueListener,
) : MaxRewardedAdListener, AdRevenueListener {

    override val adFlow get() = adRevenue.adFlow

    /**
     * Starts as LoadFailed with no exception, so observers see a failed state before any load is
     * attempted.
     */
    private val state = MutableStateFlow<LoadState>(LoadFailed(null))
    val stateFlow = ReadOnlyStateFlow(state)
    private val rewardedAd: MaxRewardedAd

    init {
        rewardedAd = MaxRewardedAd.getInstance("YOUR_AD_UNIT_ID", activity)
        rewardedAd.setListener(this)
        rewardedAd.setRevenueListener(this)
    }

    private var rewarded: Boolean = false

    fun updateState(newState: LoadState) {
        state.value = newState
    }

    /**
     * The SDK load is requested first. LoadingState is published only when asked for; otherwise
     * the previous state stays until a callback replaces it.
     */
    fun loadAd(needToShowLoading: Boolean = false) {
        rewardedAd.loadAd()
        if (needToShowLoading) {
            updateState(LoadingState)
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        logAds("onAdLoaded adUnitId -> ${ad.adUnitId}")
        updateState(LoadedState)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        logAds("onAdLoadFailed adUnitId -> $adUnitId error -> ${error.toException().message}")
        updateState(LoadFailed(error.toException()))
    }

    override fun onAdClicked(ad: MaxAd) {
        logAds("onAdClicked adUnitId -> ${ad.adUnitId}")
    }

    override fun onAdDisplayed(ad: MaxAd) {
        logAds("onAdDisplayed adUnitId -> ${ad.adUnitId}")
        updateState(DisplayedState)
    }

    override fun onAdHidden(ad: MaxAd) {
        logAds("onAdHidden adUnitId -> ${ad.adUnitId}")

        // Depends on onUserRewarded arriving before the hide callback; the flag is reset
        // afterwards so the next ad starts unrewarded.
        updateState(if (rewarded) RewardedHiddenState else HiddenState)
        rewarded = false
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        logAds("onAdDisplayFailed adUnitId -> ${ad.adUnitId} error -> ${error.toException().message}")
        updateState(DisplayFailedState)
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        logAds("onUserRewarded adUnitId -> ${ad.adUnitId}")
        rewarded = true
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        adRevenue.onAdRevenuePaid(ad)
    }
}
