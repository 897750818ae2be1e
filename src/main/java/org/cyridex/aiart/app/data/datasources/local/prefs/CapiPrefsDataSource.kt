/*
 * Persists one string of initial data in the preferences DataStore under a single string key,
 * reading and overwriting it through the base data source's helpers.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

class CapiPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), ICapiPrefsDataSource {

    companion object {
        private val KEY_INITIAL_DATA = stringPreferencesKey("capi_shared_prefs")
    }

    /**
     * Returns null until setInitialData has stored a value.
     */
    override suspend fun getInitialData(): String? = dataStore
        .getOrNull(KEY_INITIAL_DATA)

    override suspend fun setInitialData(data: String) {
        dataStore
            .set(KEY_INITIAL_DATA, data)
    }
}
