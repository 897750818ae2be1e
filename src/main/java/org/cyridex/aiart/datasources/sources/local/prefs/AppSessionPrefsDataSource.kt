/*
 * Keeps a count of app sessions in a preferences DataStore under one int key, read as 0 until it
 * is first stored. Incrementing and the one-shot read go through DataStore helpers, while the flow
 * maps the data stream.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppSessionPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IAppSessionPrefsDataSource {

    override suspend fun incrementSessionsCount() {
        dataStore.increment(KEY_SESSIONS_COUNT, default = DEFAULT_SESSION_COUNT)
    }

    /**
     * Builds a new flow on each access. It emits again whenever the stored preferences change, and
     * yields 0 until the count is first written.
     */
    override val sessionCountFlow: Flow<Int> get() {
        return dataStore.data.map { preferences ->
            preferences[KEY_SESSIONS_COUNT] ?: DEFAULT_SESSION_COUNT
        }
    }

    override suspend fun getSessionsCount(): Int {
        return dataStore.getOrDefault(KEY_SESSIONS_COUNT, default = DEFAULT_SESSION_COUNT)
    }

    companion object {
        private const val DEFAULT_SESSION_COUNT = 0
        private val KEY_SESSIONS_COUNT = intPreferencesKey("SESSIONS_COUNT")
    }
}
