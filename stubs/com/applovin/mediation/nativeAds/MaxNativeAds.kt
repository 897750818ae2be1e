// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which the registry here does not serve.
// Written from the app's callers only: no ad is ever loaded, every load reports "no fill" (code 204)
// to its listener on the main thread, and nothing is shown.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.NoFillError
import com.applovin.mediation.postToMain

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
    open fun onNativeAdExpired(ad: MaxAd) {}
}

/** An empty native ad view; no stand-in load ever fills one. */
class MaxNativeAdView(context: Context) : FrameLayout(context)

class MaxNativeAdLoader(
    private val adUnitId: String,
    context: Context,
) {
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun loadAd() {
        postToMain { listener?.onNativeAdLoadFailed(adUnitId, NoFillError) }
    }

    /**
     * Does nothing with ad, while the SDK releases the loaded native ad's resources.
     */
    fun destroy(ad: MaxAd?) {}

    fun destroy() {
        listener = null
    }
}
