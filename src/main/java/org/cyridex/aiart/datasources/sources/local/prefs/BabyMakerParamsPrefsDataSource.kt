/*
 * Stores the default gender for baby generation as one boolean preference: true means WOMAN and
 * false means MAN. defaultGender maps each DataStore emission to a GenderType. setDefaultGender
 * writes through the DataStore set helper, so a change appears in the flow's next emission.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.generation.GenderType

internal class BabyMakerParamsPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore),
    IBabyMakerParamsPrefsDataSource {

    override val defaultGender: Flow<GenderType>
        get() = dataStore.data.map { preferences ->
            // An unset preference counts as WOMAN.
            if (preferences[KEY_BABY_MAKER_GENDER_IS_WOMAN] != false) {
                GenderType.WOMAN
            } else {
                GenderType.MAN
            }
        }

    override suspend fun setDefaultGender(genderType: GenderType) {
        // Any gender other than WOMAN is stored as false, so it reads back as MAN.
        dataStore.set(KEY_BABY_MAKER_GENDER_IS_WOMAN, genderType == GenderType.WOMAN)
    }

    companion object {
        private val KEY_BABY_MAKER_GENDER_IS_WOMAN = booleanPreferencesKey("B_M_G_I_W")
    }
}
