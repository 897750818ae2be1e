/*
 * Persists two integer generation settings, steps and CFG scale, in a Preferences DataStore
 * through the helpers of BasePrefsDataSource, with fixed fallbacks for values never saved.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intKey

class GenerationParamsPrefsDataSource(dataStore: DataStore<Preferences>) :
    BasePrefsDataSource(dataStore), IGenerationParamsPrefsDataSource {

    /**
     * Only this check separates a saved value from the default: getSteps returns 50 both when
     * nothing is stored and when 50 was saved.
     */
    override suspend fun wasSavedSteps(): Boolean =
        getOrNull(dataStore, KEY_STEPS) != null

    override suspend fun getSteps(): Int =
        getOrDefault(dataStore, KEY_STEPS, DEFAULT_VALUE_STEPS)

    override suspend fun getCfgScale(): Int =
        getOrDefault(dataStore, KEY_CFG_SCALE, DEFAULT_VALUE_CFG_SCALE)

    override suspend fun setCfgScale(cfgScale: Int) {
        set(dataStore, KEY_CFG_SCALE, cfgScale)
    }

    override suspend fun setSteps(steps: Int) {
        set(dataStore, KEY_STEPS, steps)
    }

    companion object {
        private val KEY_STEPS = intKey("STEPS")
        private val KEY_CFG_SCALE = intKey("CFG_SCALE")

        /**
         * Fallbacks that the getters use when a key has no stored value.
         */
        private const val DEFAULT_VALUE_STEPS = 50
        private const val DEFAULT_VALUE_CFG_SCALE = 7
    }
}
