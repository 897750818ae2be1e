/*
 * Keeps four independent flags recording whether the rate-us prompt has been shown for saving,
 * sharing, a second session and going back to generation, each under its own boolean key in the
 * Preferences DataStore. Every getter reads through the base class helper with false as the
 * default, so a flag that was never written reads as not shown. Every setter writes the given
 * value straight back, and setting one flag leaves the other three untouched.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class RateUsPrefsDataSource(dataStore: DataStore<Preferences>) : BasePrefsDataSource(dataStore),
    IRateUsPrefsDataSource {
    override suspend fun isRateUsForSaveShowed(): Boolean {
        return dataStore.getOrDefault(KEY_RATE_US_SHOWED_FOR_SAVE, false)
    }

    override suspend fun setRateUsForSaveShowed(showed: Boolean) {
        return dataStore.set(KEY_RATE_US_SHOWED_FOR_SAVE, showed)
    }

    override suspend fun isRateUsForSecondSessionShowed(): Boolean {
        return dataStore.getOrDefault(KEY_RATE_US_SHOWED_FOR_SECOND_SESSION, false)
    }

    override suspend fun setRateUsForSecondSessionShowed(showed: Boolean) {
        return dataStore.set(KEY_RATE_US_SHOWED_FOR_SECOND_SESSION, showed)
    }

    override suspend fun isRateUsForShareShowed(): Boolean {
        return dataStore.getOrDefault(KEY_RATE_US_SHOWED_FOR_SHARE, false)
    }

    override suspend fun setRateUsForShareShowed(showed: Boolean) {
        return dataStore.set(KEY_RATE_US_SHOWED_FOR_SHARE, showed)
    }

    override suspend fun isRateUsForBackToGenerationShowed(): Boolean {
        return dataStore.getOrDefault(KEY_RATE_US_SHOWED_FOR_BACK_TO_GENERATION, false)
    }

    override suspend fun setRateUsForBackToGenerationShowed(showed: Boolean) {
        return dataStore.set(KEY_RATE_US_SHOWED_FOR_BACK_TO_GENERATION, showed)
    }

    companion object {
        /**
         * The string names are what gets persisted, so renaming any of them would make flags
         * already written read as false again.
         */
        private val KEY_RATE_US_SHOWED_FOR_SAVE = booleanPreferencesKey("RATE_US_SHOWED_FOR_SAVE")
        private val KEY_RATE_US_SHOWED_FOR_SHARE = booleanPreferencesKey("RATE_US_SHOWED_FOR_SHARE")
        private val KEY_RATE_US_SHOWED_FOR_SECOND_SESSION = booleanPreferencesKey("RATE_US_SHOWED_FOR_SECOND_SESSION")
        private val KEY_RATE_US_SHOWED_FOR_BACK_TO_GENERATION = booleanPreferencesKey("KEY_RATE_US_SHOWED_FOR_BACK_TO_GENERATION")
    }
}
