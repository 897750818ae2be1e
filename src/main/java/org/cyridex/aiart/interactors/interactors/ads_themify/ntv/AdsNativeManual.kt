package org.cyridex.aiart.interactors.interactors.ads_themify.ntv

import flow.Flow

interface AdsNativeManual {
    val nativeAdState: Flow

    suspend fun createNativeManual()
    suspend fun startAutoRefreshing()
    /**
     * Takes the premium flag so release can depend on whether the user is premium.
     */
    suspend fun releaseNativeManual(isPremium: Boolean)
}
