/*
 * Settings preferences source that keeps the save-media-files flag in the DataStore itself and
 * hands every language preference call to the supplied langPrefsDataSource through Kotlin
 * interface delegation.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SettingsPrefsDataSource(
    dataStore: DataStore<Preferences>,
    private val langPrefsDataSource: ILangPrefsDataSource,
) : BasePrefsDataSource(dataStore), ISettingsPrefsDataSource, ILangPrefsDataSource by langPrefsDataSource {

    companion object {
        private val KEY_SAVE_MEDIA_FILES = booleanPreferencesKey("KEY_SAVE_MEDIA_FILES")
    }

    override suspend fun isSaveMediaFilesEnabled(): Boolean {
        // True is passed as the fallback for an unset key, so saving media counts as enabled until
        // it is turned off.
        return dataStore.getOrDefault(KEY_SAVE_MEDIA_FILES, true)
    }

    override suspend fun setSaveMediaFilesEnabled(enabled: Boolean) {
        dataStore.set(KEY_SAVE_MEDIA_FILES, enabled)
    }
}
