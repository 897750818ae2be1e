/*
 * Persists three image-generation settings (step count, CFG scale and default gender) in a
 * Preferences DataStore. Each one can be read as a Flow that re-emits on every store change, and
 * steps and CFG scale can also be read once by a suspend call. Any key that has not been written
 * falls back to a companion default: 50 steps, CFG scale 7, or woman. Gender is kept as a single
 * boolean rather than the enum itself.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.generation.Steps

class GenerationParamsPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore),
    IGenerationParamsPrefsDataSource {

    /**
     * Maps each Preferences snapshot to Steps, so collectors see 50 until a value is saved.
     */
    override val stepsFlow: Flow<Steps>
        get() = dataStore.data.map {
            Steps(it[KEY_STEPS] ?: DEFAULT_VALUE_STEPS)
        }

    override suspend fun getCfgScale(): CfgScale =
        CfgScale(value = dataStore.getOrDefault(KEY_CFG_SCALE, DEFAULT_VALUE_CFG_SCALE))

    override val cfgScaleFlow: Flow<CfgScale>
        get() = dataStore.data.map {
            CfgScale(value = it[KEY_CFG_SCALE] ?: DEFAULT_VALUE_CFG_SCALE)
        }

    override val defaultGender: Flow<GenderType>
        get() = dataStore.data.map {
            // A missing value counts as woman
            val isFemale: Boolean =
                it[KEY_DEFAULT_GENDER_IS_WOMAN] ?: true
            if (isFemale) GenderType.WOMAN else GenderType.MAN
        }

    override suspend fun getSteps(): Steps =
        Steps(value = dataStore.getOrDefault(KEY_STEPS, DEFAULT_VALUE_STEPS))

    override suspend fun setCfgScale(cfgScale: CfgScale) {
        dataStore.set(KEY_CFG_SCALE, cfgScale.value)
    }

    override suspend fun setDefaultGender(genderType: GenderType) {
        // Only WOMAN stores true, so any other GenderType is saved as false and reads back as MAN.
        dataStore.set(KEY_DEFAULT_GENDER_IS_WOMAN, genderType == GenderType.WOMAN)
    }

    override suspend fun setSteps(steps: Steps) {
        dataStore.set(KEY_STEPS, steps.value)
    }

    /**
     * Tells a saved 50 apart from the fallback 50, which getSteps cannot do.
     */
    override suspend fun wasSavedSteps(): Boolean =
        dataStore.getOrNull(KEY_STEPS) != null

    companion object {
        private const val DEFAULT_VALUE_CFG_SCALE = 7
        private const val DEFAULT_VALUE_STEPS = 50

        /**
         * These strings are the stored key names, so renaming one leaves the values already saved
         * under it unread.
         */
        private val KEY_STEPS = intPreferencesKey("STEPS")
        private val KEY_CFG_SCALE = intPreferencesKey("CFG_SCALE")
        private val KEY_DEFAULT_GENDER_IS_WOMAN = booleanPreferencesKey("DEFAULT_GENDER_IS_WOMAN")
    }
}
