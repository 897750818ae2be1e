/*
 * Keeps one nullable Int, a token hash, in a Preferences DataStore under a single int key. Reads
 * go through getOrNull and writes through set, both inherited from BasePrefsDataSource.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

internal class PushNotificationsTokenPrefsLocalDataSource(dataStore: DataStore<Preferences>) :
    BasePrefsDataSource(dataStore),
    IPushNotificationsTokenPrefsLocalDataSource {

    companion object {
        private val KEY_TOKEN_HASH = intPreferencesKey("KEY_PUSH_NOTIFICATIONS_TOKEN_HASH")
    }

    override suspend fun getLastTokenHash(): Int? {
        return dataStore.getOrNull(KEY_TOKEN_HASH)
    }

    /**
     * The hash may be null, and how a null is stored is left to set.
     */
    override suspend fun saveTokenHash(hash: Int?) {
        return dataStore.set(KEY_TOKEN_HASH, hash)
    }
}
