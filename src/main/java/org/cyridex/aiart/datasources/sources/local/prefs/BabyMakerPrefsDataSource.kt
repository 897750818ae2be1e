/*
 * Keeps a stored count of ad-free baby generations in one int preference, which reads as 0 when
 * unset. Callers can read it once with a suspend call or follow it through a Flow that re-emits on
 * each DataStore change. It changes by an absolute set or by single-step decrement and increment
 * helpers.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class BabyMakerPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore),
    IBabyMakerPrefsDataSource {

    override suspend fun getNoAdsGenerationCount(): Int {
        return dataStore.getOrDefault(
            key = KEY_NO_ADS_BABY_MAKE_GENERATION,
            default = DEFAULT_VALUE_NO_ADS_BABY_MAKE_GENERATIONS_COUNT,
        )
    }

    override fun noAdsGenerationsCountFlow(): Flow<Int> {
        // Uses the same default as getNoAdsGenerationCount, so both reads give 0 for an unset key.
        return dataStore.data.map { preferences ->
            preferences[KEY_NO_ADS_BABY_MAKE_GENERATION]
                ?: DEFAULT_VALUE_NO_ADS_BABY_MAKE_GENERATIONS_COUNT
        }
    }

    override suspend fun updateNoAdsGeneration(count: Int) {
        // Stores count exactly as given, with no range check here.
        dataStore.set(KEY_NO_ADS_BABY_MAKE_GENERATION, count)
    }

    override suspend fun removeOneNoAdsGeneration() {
        // Passes the same default of 0 as the reads, so the helper has a starting value when the
        // key is unset.
        dataStore.decrement(
            key = KEY_NO_ADS_BABY_MAKE_GENERATION,
            default = DEFAULT_VALUE_NO_ADS_BABY_MAKE_GENERATIONS_COUNT,
        )
    }

    override suspend fun addOneNoAdsGeneration() {
        dataStore.increment(
            key = KEY_NO_ADS_BABY_MAKE_GENERATION,
            default = DEFAULT_VALUE_NO_ADS_BABY_MAKE_GENERATIONS_COUNT,
            1,
        )
    }

    companion object {
        private val KEY_NO_ADS_BABY_MAKE_GENERATION = intPreferencesKey("N_A_B_M_G")
        private const val DEFAULT_VALUE_NO_ADS_BABY_MAKE_GENERATIONS_COUNT = 0
    }
}
