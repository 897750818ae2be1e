/*
 * Stores a single boolean saying whether one special generation is still available, under one
 * Preferences key.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SpecialGenerationPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore),
    ISpecialGenerationPrefsDataSource {
    override suspend fun isAvailableOneSpecialGeneration(): Boolean {
        // The default is true, so until setAvailableOneSpecialGeneration has stored a value this
        // reports the special generation as available.
        return dataStore.getOrDefault(
            KEY_IS_AVAILABLE_ONE_SPECIAL_GENERATION,
            true
        )
    }

    override suspend fun setAvailableOneSpecialGeneration(available: Boolean) {
        dataStore.set(KEY_IS_AVAILABLE_ONE_SPECIAL_GENERATION, available)
    }

    companion object {
        private val KEY_IS_AVAILABLE_ONE_SPECIAL_GENERATION: Preferences.Key<Boolean> = booleanPreferencesKey("I_A_O_S_G")
    }
}
