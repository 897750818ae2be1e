/*
 * Declares a native ad contract: a flow of ad states, and suspend calls to create, auto-refresh
 * and release the ad.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.ntv

import ads.NativeAdsState
import kotlinx.coroutines.flow.Flow

interface AdsNativeManual {
    val nativeAdState: Flow<NativeAdsState>

    suspend fun createNativeManual()
    suspend fun startAutoRefreshing()
    suspend fun releaseNativeManual(isPremium: Boolean)
}
