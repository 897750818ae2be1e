package org.cyridex.aiart.datasources.sources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.database.model.LangDb
import org.cyridex.aiart.datasources.sources.local.toData
import org.cyridex.aiart.datasources.sources.local.toDomain
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang

class LangPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), ILangPrefsDataSource {

    /**
     * A null lang is passed to set as a null value for KEY_LANG, and whenever that key reads as
     * absent, the selected language resolves to SelectedLang.Device.
     */
    override suspend fun saveLang(lang: Lang?) {
        dataStore.set(KEY_LANG, lang?.toData()?.value)
    }

    override suspend fun savePervLang(lang: Lang) {
        dataStore.set(KEY_PREV_LANG, lang.toData().value)
    }

    /**
     * Returns null both when nothing was saved and when LangDb.fromString does not recognise the
     * stored string.
     */
    override suspend fun getPrevSelectedLang(): Lang? {
        val value: String? = dataStore.getOrNull(KEY_PREV_LANG)
        return value.toLangDomain()
    }

    override suspend fun getSelectedLang(): SelectedLang {
        val value: String? = dataStore.getOrNull(KEY_LANG)
        return value.toSelectedLangDomain()
    }

    override fun selectedLangFlow(): Flow<SelectedLang> =
        dataStore.data.map { preferences ->
            val value: String? = preferences[KEY_LANG]
            return@map value.toSelectedLangDomain()
        }

    // A missing or unknown stored value means the device language is used
    private fun String?.toSelectedLangDomain(): SelectedLang {
        if (this == null) return SelectedLang.Device

        val lang = LangDb.fromString(this)
            ?.toDomain()
            ?: return SelectedLang.Device

        return SelectedLang.User(lang = lang)
    }

    /**
     * Unlike toSelectedLangDomain, there is no Device fallback here, so an unknown string gives
     * the caller null.
     */
    private fun String?.toLangDomain(): Lang? {
        if (this == null) return null

        return LangDb.fromString(this)?.toDomain()
    }

    companion object {
        private val KEY_LANG = stringPreferencesKey("KEY_LANG")
        private val KEY_PREV_LANG = stringPreferencesKey("KEY_PREV_LANG")
    }
}
