package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import ads.InterstitialAdsState as AdsManagerState

/**
 * Logs every ads manager state before it is mapped to a launch.
 */
fun logAdsManagerState(state: AdsManagerState) {
    log("interstitial ads manager state -> $state")
}
