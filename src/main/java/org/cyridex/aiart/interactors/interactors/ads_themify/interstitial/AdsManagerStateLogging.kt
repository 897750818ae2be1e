/*
 * Formats an interstitial ads manager state into a prefixed message and hands it to log.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import ads.InterstitialAdsState

fun logAdsManagerState(state: InterstitialAdsState) {
    log("interstitial ads manager state -> $state")
}
