/*
 * Hands a watch state to log, labelled as the post-throttling-check state.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

fun logThrottlingState(state: AdsInterstitial.WatchState) {
    log("interstitial state after checking throttling time -> $state")
}
