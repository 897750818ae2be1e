// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which the registry here does not serve.
// Written from the app's callers only: no ad is ever loaded, every load reports "no fill" (code 204)
// to its listener on the main thread, and nothing is shown.
package com.applovin.mediation

import android.os.Handler
import android.os.Looper

/**
 * Declares only the ad unit id, while the SDK's MaxAd also gives format, network name, revenue and
 * more.
 */
interface MaxAd {
    val adUnitId: String
}

interface MaxError {
    val code: Int
    val message: String
}

interface MaxReward

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

interface MaxRewardedAdListener : MaxAdListener {
    fun onUserRewarded(ad: MaxAd, reward: MaxReward)
}

interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}

/** The "no fill" answer every stand-in load gives. */
internal object NoFillError : MaxError {
    override val code: Int = 204
    override val message: String = "No fill"
}

/** Hands [block] to the main thread, as the SDK delivers its callbacks there. */
internal fun postToMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
