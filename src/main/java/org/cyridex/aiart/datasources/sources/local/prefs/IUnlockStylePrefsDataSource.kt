package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow as h_2

/**
 * Each flag has a one-shot suspend read, a flow that follows later changes, and a setter.
 */
interface IUnlockStylePrefsDataSource {
    suspend fun isAnimeStyleUnlocked(): Boolean
    fun isAnimeStyleUnlockedFlow(): h_2<Boolean>
    suspend fun setAnimeStyleUnlocked(value: Boolean)

    suspend fun isAnimeStyleWithoutAds(): Boolean
    fun isAnimeStyleWithoutAdsFlow(): h_2<Boolean>
    suspend fun setAnimeStyleWithoutAds(value: Boolean)
}
