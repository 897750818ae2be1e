package org.cyridex.aiart.app.data.datasources.local.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.app.data.datasources.local.toData
import org.cyridex.aiart.app.data.datasources.local.toDomain
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.data.model.SelectedLang
import org.cyridex.aiart.database.model.LangDb

internal class LangPrefsDataSource(
    dataStore: DataStore<Preferences>,
) : BasePrefsDataSource(dataStore), ILangPrefsDataSource {

    companion object {
        /**
         * These key strings identify values already saved on devices, so renaming them would leave
         * old values unread.
         */
        private val KEY_LANG = stringPreferencesKey("KEY_LANG")
        private val KEY_PREV_LANG = stringPreferencesKey("KEY_PREV_LANG")
    }

    override suspend fun getSelectedLang(): SelectedLang {
        return dataStore.getOrNull(KEY_LANG).toSelectedLangDomain()
    }

    override suspend fun getPrevSelectedLang(): Lang? {
        return dataStore.getOrNull(KEY_PREV_LANG).toLangDomain()
    }

    override suspend fun saveLang(lang: Lang?) {
        // A null lang is handed to set as null, and if nothing parsable is stored afterwards,
        // reads yield SelectedLang.Device.
        return dataStore.set(KEY_LANG, lang?.toData()?.value)
    }

    override suspend fun savePervLang(lang: Lang) {
        dataStore.set(KEY_PREV_LANG, lang.toData().value)
    }

    override fun selectedLangFlow(): Flow<SelectedLang> {
        // DataStore emits on any preference change, so this flow can repeat the same SelectedLang
        // when other keys change.
        return dataStore.data
            .map { prefs ->
                return@map prefs[KEY_LANG].toSelectedLangDomain()
            }
    }

    private fun String?.toLangDomain(): Lang? {
        if (this == null) return null
        // An unrecognised string maps to null, just like a missing key.
        return LangDb.fromString(this)?.toDomain()
    }

    // A missing or unknown stored value falls back to the device language
    private fun String?.toSelectedLangDomain(): SelectedLang {
        if (this == null) return SelectedLang.Device
        return LangDb.fromString(this)
            ?.let { SelectedLang.User(it.toDomain()) }
            ?: SelectedLang.Device
    }
}
