/*
 * Stores generation counters and one reset timestamp in a Preferences DataStore. The counters
 * cover free generations and their limit, ad-free generations, and running chat and selfie totals.
 * When a key has never been written, reads fall back to companion-object defaults, so every
 * counter comes back as a number; only the reset time can be absent. Point reads and writes go
 * through the getOrDefault, getOrNull, set, increment and decrement helpers of
 * BasePrefsDataSource, while the flow methods map dataStore.data directly using the same defaults.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Calendar

/**
 * The DataStore goes to the base class, which exposes it as the dataStore property that every
 * method here uses.
 */
internal class GenerationPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IGenerationPrefsDataSource {

    /**
     * Until updateFreeGenerationLimit has stored a value, this returns MAX_FREE_GENERATION_LIMIT,
     * which is 1.
     */
    override suspend fun getFreeGenerationLimit(): Int = dataStore.getOrDefault(
        key = KEY_FREE_GENERATION_LIMIT,
        default = MAX_FREE_GENERATION_LIMIT,
    )

    override suspend fun updateFreeGenerationLimit(
        limit: Int,
    ) = dataStore.set(
        key = KEY_FREE_GENERATION_LIMIT,
        data = limit,
    )

    override suspend fun getFreeGenerationCount(): Int = dataStore.getOrDefault(
        key = KEY_FREE_GENERATION,
        default = MAX_FREE_GENERATION,
    )

    override suspend fun updateFreeGenerations(
        count: Int,
    ) = dataStore.set(
        key = KEY_FREE_GENERATION,
        data = count,
    )

    /**
     * Emits again on every write to this DataStore, even writes to unrelated keys, because map
     * does not drop repeated values; with nothing stored it emits 1.
     */
    override fun freeGenerationCountFlow(): Flow<Int> = dataStore.data.map {
        it[KEY_FREE_GENERATION] ?: MAX_FREE_GENERATION
    }

    /**
     * Passes MAX_FREE_GENERATION as the default, the same fallback the getter and the flow use for
     * this key.
     */
    override suspend fun addFreeGeneration(
        count: Int,
    ) = dataStore.increment(
        key = KEY_FREE_GENERATION,
        default = MAX_FREE_GENERATION,
        incrementCount = count,
    )

    override suspend fun removeOneFreeGeneration() = dataStore.decrement(
        key = KEY_FREE_GENERATION,
        default = MAX_FREE_GENERATION,
    )

    /**
     * Returns null when no reset time was ever stored; otherwise it builds a Calendar in the
     * device's default time zone from the stored epoch milliseconds.
     */
    override suspend fun getLastResetTimeOfFreeGeneration(): Calendar? = dataStore.getOrNull(
        key = KEY_LAST_REST_TIMESTAMP_OF_FREE_GENERATION,
    )?.let {
        Calendar.getInstance().apply {
            timeInMillis = it
        }
    }

    /**
     * Only the epoch milliseconds are persisted, so the Calendar's time zone is not kept.
     */
    override suspend fun updateLastResetTimeOfFreeGeneration(
        timestamp: Calendar,
    ) = dataStore.set(
        key = KEY_LAST_REST_TIMESTAMP_OF_FREE_GENERATION,
        data = timestamp.timeInMillis,
    )

    override suspend fun getNoAdsGenerationCount(): Int = dataStore.getOrDefault(
        key = KEY_NO_ADS_GENERATION,
        default = DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT,
    )

    override fun noAdsGenerationsCountFlow(): Flow<Int> = dataStore.data.map {
        it[KEY_NO_ADS_GENERATION] ?: DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT
    }

    override suspend fun updateNoAdsGeneration(
        count: Int,
    ) = dataStore.set(
        key = KEY_NO_ADS_GENERATION,
        data = count,
    )

    override suspend fun addOneNoAdsGeneration() = dataStore.increment(
        key = KEY_NO_ADS_GENERATION,
        incrementCount = 1,
        default = DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT,
    )

    override suspend fun removeOneNoAdsGeneration() = dataStore.decrement(
        key = KEY_NO_ADS_GENERATION,
        default = DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT,
    )

    /**
     * Although suspend, this only builds the flow; values arrive when it is collected, starting at
     * 0 for a store that never had this key.
     */
    override suspend fun getTotalChatGenerationCount(): Flow<Int> = dataStore.data.map {
        it[KEY_TOTAL_CHAT_GENERATION_COUNT] ?: DEFAULT_VALUE_CHAT_GENERATION_COUNT
    }

    override suspend fun incrementTotalChatGenerationCount() = dataStore.increment(
        key = KEY_TOTAL_CHAT_GENERATION_COUNT,
        incrementCount = 1,
        default = DEFAULT_VALUE_CHAT_GENERATION_COUNT
    )

    override suspend fun decrementTotalChatGenerationCount() = dataStore.decrement(
        key = KEY_TOTAL_CHAT_GENERATION_COUNT,
        default = DEFAULT_VALUE_CHAT_GENERATION_COUNT
    )

    /**
     * Works like the chat total but reads its own key, so chat and selfie counts change
     * independently.
     */
    override suspend fun getTotalSelfieGenerationCount(): Flow<Int> = dataStore.data.map {
        it[KEY_TOTAL_SELFIE_GENERATION_COUNT] ?: DEFAULT_VALUE_SELFIE_GENERATION_COUNT
    }

    override suspend fun incrementTotalSelfieGenerationCount() = dataStore.increment(
        key = KEY_TOTAL_SELFIE_GENERATION_COUNT,
        incrementCount = 1,
        default = DEFAULT_VALUE_SELFIE_GENERATION_COUNT
    )

    override suspend fun decrementTotalSelfieGenerationCount() = dataStore.decrement(
        key = KEY_TOTAL_SELFIE_GENERATION_COUNT,
        default = DEFAULT_VALUE_SELFIE_GENERATION_COUNT
    )

    internal companion object {

        // Default free-generation count when the key is absent, so a fresh store reads 1 through
        // both the getter and the flow.
        private const val MAX_FREE_GENERATION = 1

        // Constants
        private const val DEFAULT_VALUE_CHAT_GENERATION_COUNT = 0
        private const val DEFAULT_VALUE_NO_ADS_GENERATIONS_COUNT = 0
        private const val DEFAULT_VALUE_SELFIE_GENERATION_COUNT = 0

        // Keys
        private val KEY_FREE_GENERATION_LIMIT = intPreferencesKey("FREE_GENERATION_LIMIT")
        // The name strings identify the persisted values; changing any of them leaves previously
        // saved data unread and restores the default.
        private val KEY_FREE_GENERATION = intPreferencesKey("FREE_GENERATION")
        private val KEY_LAST_REST_TIMESTAMP_OF_FREE_GENERATION = longPreferencesKey("LAST_REST_TIMESTAMP_OF_FREE_GENERATION")
        private val KEY_NO_ADS_GENERATION = intPreferencesKey("NO_ADS_GENERATION")
        private val KEY_TOTAL_CHAT_GENERATION_COUNT = intPreferencesKey("TOTAL_CHAT_GENERATION_COUNT")
        private val KEY_TOTAL_SELFIE_GENERATION_COUNT = intPreferencesKey("TOTAL_SELFIE_GENERATION_COUNT")

        // Fallback for getFreeGenerationLimit; it is separate from MAX_FREE_GENERATION even though
        // both are 1.
        private const val MAX_FREE_GENERATION_LIMIT = 1
    }
}
