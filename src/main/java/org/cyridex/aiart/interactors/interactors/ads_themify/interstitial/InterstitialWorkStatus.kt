/*
 * An on or off status in which isWorking is true only for Enable.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

sealed interface InterstitialWorkStatus {
    val isWorking: Boolean
        get() = this is Enable

    data object Enable : InterstitialWorkStatus
    data object Disable : InterstitialWorkStatus
}
