/*
 * One entry point for the ad SDK. observeSdkState calls the listener synchronously, before it
 * returns, with SUCCESS, and both factory methods return null, so callers of createInterstitial
 * and createRewarded must handle a missing Ad.
 */
package adsdk

import ads.Ad
import logging.LoggerHolder

/** How the ad SDK's start-up ended. */
enum class SdkInitState {
    UNDEFINED,
    SUCCESS,
    FAILED,
}

/**
 * The app's entry to the ad SDK. No ad SDK is bundled with this build (the mediation SDKs are not
 * served by Maven Central): the start-up reports success, but there is never an ad to create, so
 * nothing loads or shows.
 */
class Advertising {
    fun observeSdkState(listener: (SdkInitState) -> Unit) {
        listener(SdkInitState.SUCCESS)
    }

    fun createInterstitial(): Ad? = null

    fun createRewarded(): Ad? = null

    fun showMediationDebugger() {
        LoggerHolder.tag("ADS:")
        LoggerHolder.d("no mediation debugger: no ad SDK in this build")
    }
}
