/*
 * Keeps one session counter in Preferences DataStore and reads, increments and resets it through
 * the base class helpers.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class DynamicBannerPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IDynamicBannerPrefsDataSource {

    override suspend fun getSessionCounter(): Int {
        // With nothing stored yet this reports 10, while a reset stores 0, so an unset counter and
        // a reset one read differently.
        return dataStore.getOrDefault(KEY_SESSION_COUNTER, DEFAULT_SESSION_COUNTER_VALUE)
    }

    override suspend fun incrementSessionCounter() {
        dataStore.increment(KEY_SESSION_COUNTER, DEFAULT_SESSION_COUNTER_VALUE)
    }

    override suspend fun resetSessionCounter() {
        dataStore.set(KEY_SESSION_COUNTER, 0)
    }

    companion object {
        private const val DEFAULT_SESSION_COUNTER_VALUE = 10

        private val KEY_SESSION_COUNTER = intPreferencesKey("KEY_SPECIAL_OFFER_COUNTER")
    }
}
