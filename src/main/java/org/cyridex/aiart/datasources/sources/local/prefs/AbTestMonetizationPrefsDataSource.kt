/*
 * Reads and writes two boolean flags of the monetization test in the shared preferences DataStore
 * through the BasePrefsDataSource helpers. A read falls back to the default in the companion
 * object while its key has never been written, and each setter stores the given value under its
 * own key.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * The one-special-generation flag is the same stored flag SpecialGenerationPrefsDataSource keeps
 * (same key and default), so both sources agree on it. The new monetization is off until set.
 */
class AbTestMonetizationPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore),
    IAbTestMonetizationPrefsDataSource {

    override suspend fun isAvailableOneSpecialGeneration(): Boolean =
        dataStore.getOrDefault(KEY_IS_AVAILABLE_ONE_SPECIAL_GENERATION, DEFAULT_IS_AVAILABLE_ONE_SPECIAL_GENERATION)

    override suspend fun isNewMonetizationEnabled(): Boolean =
        dataStore.getOrDefault(KEY_NEW_MONETIZATION_ENABLED, DEFAULT_NEW_MONETIZATION_ENABLED)

    override suspend fun setAvailableOneSpecialGeneration(available: Boolean) {
        dataStore.set(KEY_IS_AVAILABLE_ONE_SPECIAL_GENERATION, available)
    }

    override suspend fun setNewMonetizationEnable(enabled: Boolean) {
        dataStore.set(KEY_NEW_MONETIZATION_ENABLED, enabled)
    }

    private companion object {
        /**
         * A flag that was never written reads as available, so isAvailableOneSpecialGeneration
         * gives true until something stores false.
         */
        private const val DEFAULT_IS_AVAILABLE_ONE_SPECIAL_GENERATION = true
        private const val DEFAULT_NEW_MONETIZATION_ENABLED = false

        /**
         * The string is the name the value is stored under; changing it would make reads miss
         * earlier saved values and return the default.
         */
        private val KEY_IS_AVAILABLE_ONE_SPECIAL_GENERATION = booleanPreferencesKey("I_A_O_S_G")
        private val KEY_NEW_MONETIZATION_ENABLED = booleanPreferencesKey("NEW_MONETIZATION_ENABLED")
    }
}
