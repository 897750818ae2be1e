/*
 * Hands a watch launch to log with a watch state prefix.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

fun logWatchState(launch: AdsInterstitial.WatchState.Launch) {
    log("watch state -> $launch")
}
