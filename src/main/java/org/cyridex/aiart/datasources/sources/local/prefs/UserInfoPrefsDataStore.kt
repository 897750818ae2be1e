/*
 * Persists one flag recording whether the questionnaire has been asked. The flag is read with a
 * false fallback and written directly through the shared DataStore.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class UserInfoPrefsDataStore(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), IUserInfoPrefsDataStore {

    /**
     * Returns false until setQuestionnaireWasAsked has stored a value, so a fresh store counts as
     * not asked.
     */
    override suspend fun isQuestionnaireWasAsked(): Boolean =
        dataStore.getOrDefault(
            key = KEY_IS_QUESTIONNAIRE_WAS_ASKED,
            default = false,
        )

    override suspend fun setQuestionnaireWasAsked(value: Boolean) {
        dataStore.set(KEY_IS_QUESTIONNAIRE_WAS_ASKED, value)
    }

    private companion object {
        private val KEY_IS_QUESTIONNAIRE_WAS_ASKED = booleanPreferencesKey("is_questionnaire_was_asked")
    }
}
