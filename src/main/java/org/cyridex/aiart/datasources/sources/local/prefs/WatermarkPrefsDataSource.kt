/*
 * Stores whether the watermark is enabled and exposes it both as a suspend read and as a Flow.
 * Both readers use the same key and fall back to true, so watermarking reads as on until false is
 * stored.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WatermarkPrefsDataSource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IWatermarkPrefsDataSource {

    override suspend fun isWatermarkEnabled(): Boolean =
        dataStore.getOrDefault(KEY_WATERMARK_ENABLED, DEFAULT_IS_WATERMARK_ENABLED)

    /**
     * Created once per instance, this Flow gives each collector the current value and then a new
     * one after each change to the preferences.
     */
    override val isWatermarkEnabledFlow: Flow<Boolean> =
        dataStore.data.map { it[KEY_WATERMARK_ENABLED] ?: DEFAULT_IS_WATERMARK_ENABLED }

    override suspend fun setWatermarkEnabled(enabled: Boolean) {
        dataStore.set(KEY_WATERMARK_ENABLED, enabled)
    }

    private companion object {
        private const val DEFAULT_IS_WATERMARK_ENABLED = true

        private val KEY_WATERMARK_ENABLED = booleanPreferencesKey("WATERMARK_ENABLED")
    }
}
