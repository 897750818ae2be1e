/*
 * Contract for two boolean preferences, each readable once by a suspend call, observable as a
 * Flow, and writable by a suspend setter.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IUnlockStylePrefsDataSource {
    suspend fun isAnimeStyleUnlocked(): Boolean
    fun isAnimeStyleUnlockedFlow(): Flow<Boolean>
    suspend fun setAnimeStyleUnlocked(value: Boolean)

    suspend fun isAnimeStyleWithoutAds(): Boolean
    fun isAnimeStyleWithoutAdsFlow(): Flow<Boolean>
    suspend fun setAnimeStyleWithoutAds(value: Boolean)
}
