package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import adsmanager.AdsManagerState

/**
 * Logs every ads manager state before it is mapped to a launch.
 */
fun logAdsManagerState(state: AdsManagerState) {
    log("interstitial ads manager state -> $state")
}
