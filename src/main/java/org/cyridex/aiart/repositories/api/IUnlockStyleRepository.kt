/*
 * Declares suspending reads, change flows and suspending writes for two stored boolean flags of
 * the anime style: unlocked, and usable without ads.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow

interface IUnlockStyleRepository {
    suspend fun isAnimeStyleUnlocked(): Boolean
    fun isAnimeStyleUnlockedFlow(): Flow<Boolean>
    suspend fun setAnimeStyleUnlocked(value: Boolean)

    suspend fun isAnimeStyleWithoutAds(): Boolean
    fun isAnimeStyleWithoutAdsFlow(): Flow<Boolean>
    suspend fun setAnimeStyleWithoutAds(value: Boolean)
}
