// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which the registry here does not serve.
// Written from the app's callers only: no ad is ever loaded, every load reports "no fill" (code 204)
// to its listener on the main thread, and nothing is shown.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.NoFillError
import com.applovin.mediation.postToMain
import com.applovin.sdk.AppLovinSdk

class MaxInterstitialAd(
    private val adUnitId: String,
    sdk: AppLovinSdk,
    activity: Activity,
) {
    private var listener: MaxAdListener? = null

    /** Never ready: nothing is ever loaded. */
    val isReady: Boolean
        get() = false

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    /**
     * The listener is dropped, so onAdRevenuePaid never runs, while the SDK calls it for each paid
     * impression.
     */
    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun loadAd() {
        postToMain { listener?.onAdLoadFailed(adUnitId, NoFillError) }
    }
}

class MaxRewardedAd private constructor(private val adUnitId: String) {

    private var listener: MaxRewardedAdListener? = null

    /** Never ready: nothing is ever loaded. */
    val isReady: Boolean
        get() = false

    fun setListener(listener: MaxRewardedAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun loadAd() {
        postToMain { listener?.onAdLoadFailed(adUnitId, NoFillError) }
    }

    companion object {
        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd = MaxRewardedAd(adUnitId)
    }
}

/** An empty banner view: it never loads or shows an ad. */
class MaxAdView(
    private val adUnitId: String,
    context: Context,
) : FrameLayout(context) {

    private var listener: MaxAdViewAdListener? = null

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun loadAd() {
        postToMain { listener?.onAdLoadFailed(adUnitId, NoFillError) }
    }

    /**
     * Does nothing, while the SDK's banner reloads itself on its refresh interval.
     */
    fun startAutoRefresh() {}

    fun stopAutoRefresh() {}

    fun destroy() {
        listener = null
    }
}
