/*
 * Keeps two notification-related values in DataStore: an Int token hash and a flag that records
 * whether the notification permission prompt has been shown. Reads default to null for the hash
 * and false for the flag, so a fresh install reports no stored hash and the prompt as not shown.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

class NotificationsPrefsLocalDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), INotificationsPrefsLocalDataSource {

    override suspend fun getLastTokenHash(): Int? {
        return dataStore.getOrNull(KEY_TOKEN_HASH)
    }

    override suspend fun isNotificationPermissionWasShown(): Boolean {
        return dataStore.getOrDefault(KEY_SHOW_NOTIFICATION_PERMISSION, false)
    }

    override suspend fun saveTokenHash(hash: Int?) {
        dataStore.set(KEY_TOKEN_HASH, hash)
    }

    override suspend fun setNotificationPermissionShown(enable: Boolean) {
        dataStore.set(KEY_SHOW_NOTIFICATION_PERMISSION, enable)
    }

    companion object {
        /**
         * The key name strings are the stored identity, so renaming one leaves the earlier value
         * unread.
         */
        private val KEY_TOKEN_HASH = intPreferencesKey("KEY_PUSH_NOTIFICATIONS_TOKEN_HASH")
        private val KEY_SHOW_NOTIFICATION_PERMISSION = booleanPreferencesKey("SHOW_NOTIFICATION_PERMISSION")
    }
}
