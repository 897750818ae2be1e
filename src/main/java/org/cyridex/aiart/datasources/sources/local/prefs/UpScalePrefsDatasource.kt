/*
 * Keeps a stored integer count of upscales in Preferences DataStore. The count can be read once or
 * as a Flow, lowered one step at a time, or raised by any amount. All four methods share the key
 * stored as "U_C" and the default 0, which is passed along for when nothing has been stored.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UpScalePrefsDatasource(
    dataStore: DataStore<Preferences>
) : BasePrefsDataSource(dataStore), IUpScalePrefsDatasource {

    /**
     * Emits again whenever the stored preferences change, and maps a missing key to 0 before any
     * write.
     */
    override fun upScaleCountFlow(): Flow<Int> =
        dataStore.data.map { it[KEY_UPSCALE_COUNT] ?: DEFAULT_UP_SCALE_COUNT }

    override suspend fun removeOneUpScale() {
        dataStore.decrement(KEY_UPSCALE_COUNT, DEFAULT_UP_SCALE_COUNT)
    }

    override suspend fun addUpScaleByCount(count: Int) {
        dataStore.increment(
            key = KEY_UPSCALE_COUNT,
            default = DEFAULT_UP_SCALE_COUNT,
            incrementCount = count,
        )
    }

    override suspend fun getUpScaleCount(): Int =
        dataStore.getOrDefault(KEY_UPSCALE_COUNT, DEFAULT_UP_SCALE_COUNT)


    private companion object {
        private const val DEFAULT_UP_SCALE_COUNT = 0

        private val KEY_UPSCALE_COUNT = intPreferencesKey("U_C")
    }
}
