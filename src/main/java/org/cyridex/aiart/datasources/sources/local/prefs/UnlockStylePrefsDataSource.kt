/*
 * Stores two boolean flags in a Preferences DataStore. Single reads go through getOrDefault with
 * the companion defaults, and writes go through set. Observation wraps dataStore.data in the
 * per-key flow classes. An absent key reads as false for unlocked and as true for without-ads.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow

class UnlockStylePrefsDataSource(dataStore: DataStore<Preferences>) :
    BasePrefsDataSource(dataStore), IUnlockStylePrefsDataSource {

    /**
     * The keys are internal so the collectors in this package can read them. The collectors
     * hardcode their own fallback values, so changing these DEFAULT constants alters only the
     * suspend getters, not the flows.
     */
    companion object {
        private const val DEFAULT_ANIME_STYLE_UNLOCKED = false
        internal val KEY_ANIME_STYLE_UNLOCKED = booleanPreferencesKey("KEY_ANIME_STYLE_UNLOCKED")

        private const val DEFAULT_ANIME_STYLE_WITHOUT_ADS = true
        internal val KEY_ANIME_STYLE_WITHOUT_ADS = booleanPreferencesKey("KEY_ANIME_STYLE_WITHOUT_ADS")
    }

    override suspend fun isAnimeStyleUnlocked(): Boolean =
        dataStore.getOrDefault(KEY_ANIME_STYLE_UNLOCKED, DEFAULT_ANIME_STYLE_UNLOCKED)

    override fun isAnimeStyleUnlockedFlow(): Flow<Boolean> =
        IsAnimeStyleUnlockedFlow(dataStore.data)

    override suspend fun setAnimeStyleUnlocked(value: Boolean) {
        dataStore.set(KEY_ANIME_STYLE_UNLOCKED, value)
    }


    override suspend fun isAnimeStyleWithoutAds(): Boolean =
        dataStore.getOrDefault(KEY_ANIME_STYLE_WITHOUT_ADS, DEFAULT_ANIME_STYLE_WITHOUT_ADS)

    override fun isAnimeStyleWithoutAdsFlow(): Flow<Boolean> =
        IsAnimeStyleWithoutAdsFlow(dataStore.data)

    override suspend fun setAnimeStyleWithoutAds(value: Boolean) {
        dataStore.set(KEY_ANIME_STYLE_WITHOUT_ADS, value)
    }
}
