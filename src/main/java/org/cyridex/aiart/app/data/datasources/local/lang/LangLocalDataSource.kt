/*
 * Resolves app languages from preferences and device resources. A stored selection is either
 * Device or a user Lang. getSelectedLang turns Device into the language named by the lang string
 * resource. Updates store the user Lang, or null for Device.
 */
package org.cyridex.aiart.app.data.datasources.local.lang

import ai.generated.art.maker.image.picture.photo.generator.painting.R

import android.content.Context

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.app.data.datasources.local.prefs.ILangPrefsDataSource
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.data.model.SelectedLang

class LangLocalDataSource(
    private val context: Context,
    private val langPrefsDataSource: ILangPrefsDataSource
) : ILangLocalDataSource {

    private suspend fun SelectedLang.toLang(): Lang =
        when (this) {
            SelectedLang.Device -> getDeviceLang()
            is SelectedLang.User -> this.lang
        }

    /**
     * Compares the lang resource with Lang names case-insensitively; a value that matches no name
     * falls back to EN.
     */
    override suspend fun getDeviceLang(): Lang =
        context.resources.getString(R.string.lang).let { deviceLang ->
            Lang.values().find { it.name.equals(deviceLang, ignoreCase = true) } ?: Lang.EN
        }

    override suspend fun getPrevSelectedLang(): Lang =
        langPrefsDataSource.getPrevSelectedLang()


    override suspend fun getSelectedLang(): Lang {
        val savedLang = langPrefsDataSource.getSelectedLang()
        return savedLang.toLang()
    }

    override fun getSelectedLangFlow(): Flow<SelectedLang> =
        langPrefsDataSource.selectedLangFlow()

    override suspend fun updateSelectedLang(selectedLang: SelectedLang) {
        // Device is saved as null, so the prefs store holds only explicit user choices.
        val user = when (selectedLang) {
            SelectedLang.Device -> null
            is SelectedLang.User -> selectedLang.lang
        }
        langPrefsDataSource.saveLang(user)
    }

    override suspend fun updatePrevSelectedLang(lang: Lang) {
        langPrefsDataSource.savePervLang(lang)
    }
}
