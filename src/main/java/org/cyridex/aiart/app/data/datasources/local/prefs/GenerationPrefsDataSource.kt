/*
 * Persists generation quotas and switches in a Preferences DataStore: a free-generation count, a
 * no-ads generation count, and flags for unlimited generation and simulated requests. Each reader
 * falls back to a constant when its key is absent. The increment and decrement calls pass that
 * same constant, so suspend getters, flows and updates agree on what an unset key is worth.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GenerationPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IGenerationPrefsDataSource {

    companion object {
        /**
         * This is the free count reported while no value is stored, so a store that was never
         * written reads as 3.
         */
        private const val MAX_FREE_GENERATION = 3
        private const val DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT = 1

        private val KEY_FREE_GENERATION = intPreferencesKey("FREE_GENERATION")
        private val KEY_NO_ADS_GENERATION = intPreferencesKey("NO_ADS_GENERATION")
        private val KEY_UNLIM_GENERATION = booleanPreferencesKey("UNLIM_GENERATION")
        private val KEY_SIMULATE_GENERATION_REQUEST = booleanPreferencesKey("SIMULATE_GENERATION_REQUEST")
    }

    override suspend fun addFreeGeneration(count: Int) {
        dataStore.increment(KEY_FREE_GENERATION, MAX_FREE_GENERATION, count)
    }

    override fun freeGenerationCountFlow(): Flow<Int> {
        return dataStore.data.map { it[KEY_FREE_GENERATION] ?: MAX_FREE_GENERATION }
    }

    override suspend fun getFreeGenerationCount(): Int {
        return dataStore.getOrDefault(KEY_FREE_GENERATION, MAX_FREE_GENERATION)
    }

    override suspend fun getNoAdsGenerationCount(): Int {
        return dataStore.getOrDefault(KEY_NO_ADS_GENERATION, DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT)
    }

    override suspend fun isSimulateGenerationRequestEnabled(): Boolean {
        return dataStore.getOrDefault(KEY_SIMULATE_GENERATION_REQUEST, false)
    }

    override suspend fun isUnlimGenerationEnabled(): Boolean {
        // An absent key reads as true, so unlimited generation counts as on until it is explicitly
        // set to false.
        return dataStore.getOrDefault(KEY_UNLIM_GENERATION, true)
    }

    /**
     * Emits on every DataStore update, including changes to other keys, so the same count can be
     * emitted more than once in a row.
     */
    override fun noAdsGenerationsCountFlow(): Flow<Int> {
        return dataStore.data
            .map { it[KEY_NO_ADS_GENERATION] ?: DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT }
    }

    override suspend fun removeOneFreeGeneration() {
        dataStore.decrement(KEY_FREE_GENERATION, MAX_FREE_GENERATION)
    }

    override suspend fun removeOneNoAdsGeneration() {
        dataStore.decrement(KEY_NO_ADS_GENERATION, DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT)
    }

    override suspend fun setSimulateGenerationRequestEnabled(enable: Boolean) {
        dataStore.set(KEY_SIMULATE_GENERATION_REQUEST, enable)
    }

    override suspend fun setUnlimGenerationEnabled(enable: Boolean) {
        dataStore.set(KEY_UNLIM_GENERATION, enable)
    }

    override suspend fun updateNoAdsGeneration(count: Int) {
        dataStore.set(KEY_NO_ADS_GENERATION, count)
    }

    /**
     * Distinguishes an unset key from a stored 1, because getNoAdsGenerationCount returns 1 in
     * both cases.
     */
    override suspend fun wasSavedNoAdsGenerationsCount(): Boolean {
        return dataStore.getOrNull(KEY_NO_ADS_GENERATION) != null
    }
}
