/*
 * Defines the banner ad contract: a state stream, load, create and release calls, and refresh
 * control.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.banner

import ads.BannerState
import kotlinx.coroutines.flow.Flow

interface AdsBanner {
    val bannerAdState: Flow<BannerState>
    suspend fun loadAds()
    suspend fun createBanner()
    suspend fun releaseBanner()
    fun startRefreshing()
    fun stopRefreshing()
}
