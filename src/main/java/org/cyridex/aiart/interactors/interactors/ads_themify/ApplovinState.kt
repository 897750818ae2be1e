/*
 * Holds the app's premium and lifecycle flags for ads, which default to false.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify

internal data class ApplovinState(
    val isPremium: Boolean = false,
    val isForeground: Boolean = false,
    val isBackGround: Boolean = false,
    val isDestroyed: Boolean = false,
) {
    /**
     * Ads are needed only when the user is not premium and the app is in the foreground.
     */
    val isNeedToCollectAds: Boolean get() = isPremium.not() && isForeground
}
