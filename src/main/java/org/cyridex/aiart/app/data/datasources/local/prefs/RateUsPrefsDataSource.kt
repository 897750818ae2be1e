/*
 * Persists two boolean flags in a Preferences DataStore, one for the save action and one for the
 * share action, each under its own key. Reads fall back to false when a flag was never written, so
 * both flags read false until a setter runs. Writing one flag never touches the other.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class RateUsPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IRateUsPrefsDataSource {

    companion object {
        /**
         * These key strings identify values already saved on devices, so renaming them would reset
         * both flags to false.
         */
        private val KEY_RATE_US_SHOWED_FOR_SAVE = booleanPreferencesKey("RATE_US_SHOWED_FOR_SAVE")
        private val KEY_RATE_US_SHOWED_FOR_SHARE = booleanPreferencesKey("RATE_US_SHOWED_FOR_SHARE")
    }

    override suspend fun isRateUsForSaveShowed(): Boolean {
        return dataStore.getOrDefault(KEY_RATE_US_SHOWED_FOR_SAVE, false)
    }

    override suspend fun isRateUsForShareShowed(): Boolean {
        return dataStore.getOrDefault(KEY_RATE_US_SHOWED_FOR_SHARE, false)
    }

    override suspend fun setRateUsForSaveShowed(showed: Boolean) {
        dataStore.set(KEY_RATE_US_SHOWED_FOR_SAVE, showed)
    }

    override suspend fun setRateUsForShareShowed(showed: Boolean) {
        dataStore.set(KEY_RATE_US_SHOWED_FOR_SHARE, showed)
    }
}
