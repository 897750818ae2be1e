/*
 * Implements the unlock-style repository by forwarding every call unchanged to a preferences data
 * source. Stored values, flow emissions, defaults and write behaviour all come from that source,
 * and no caching or extra logic sits in between.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.sources.local.prefs.IUnlockStylePrefsDataSource
import org.cyridex.aiart.repositories.api.IUnlockStyleRepository

class UnlockStyleRepositoryImpl(
    private val unlockStylePrefsDataSource: IUnlockStylePrefsDataSource,
) : IUnlockStyleRepository {

    override suspend fun isAnimeStyleUnlocked(): Boolean {
        return unlockStylePrefsDataSource.isAnimeStyleUnlocked()
    }

    /**
     * Returns the data source's flow as is, with no default value, duplicate filtering or
     * dispatcher switch added here.
     */
    override fun isAnimeStyleUnlockedFlow(): Flow<Boolean> {
        return unlockStylePrefsDataSource.isAnimeStyleUnlockedFlow()
    }

    override suspend fun setAnimeStyleUnlocked(value: Boolean) {
        unlockStylePrefsDataSource.setAnimeStyleUnlocked(value)
    }

    override suspend fun isAnimeStyleWithoutAds(): Boolean {
        return unlockStylePrefsDataSource.isAnimeStyleWithoutAds()
    }

    override fun isAnimeStyleWithoutAdsFlow(): Flow<Boolean> {
        return unlockStylePrefsDataSource.isAnimeStyleWithoutAdsFlow()
    }

    /**
     * Writing false here is how the mark-not-available use case ends ad-free access to the anime
     * style.
     */
    override suspend fun setAnimeStyleWithoutAds(value: Boolean) {
        unlockStylePrefsDataSource.setAnimeStyleWithoutAds(value)
    }
}
