/*
 * Serves language settings by forwarding reads, updates and the selected-language flow to a local
 * data source, and adds a fixed list of supported languages.
 */
package org.cyridex.aiart.app.data.repository

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.datasources.local.lang.ILangLocalDataSource
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.data.model.SelectedLang
import org.cyridex.aiart.app.repository.ILangRepository

internal class LangRepositoryImpl(
    private val langLocalDataSource: ILangLocalDataSource,
) : ILangRepository {

    /**
     * Built once at construction from every Lang constant, so each enum value counts as supported
     * and every call returns the same list instance.
     */
    private val supportedLanguages: List<Lang> = Lang.values().asList()

    override fun getSelectedLangFlow(): Flow<SelectedLang> = langLocalDataSource.getSelectedLangFlow()

    override suspend fun getDeviceLang(): Lang {
        return langLocalDataSource.getDeviceLang()
    }

    override suspend fun getPrevSelectedLang(): Lang {
        return langLocalDataSource.getPrevSelectedLang()
    }

    override suspend fun getSelectedLang(): Lang {
        return langLocalDataSource.getSelectedLang()
    }

    override suspend fun getSupportedLanguages(): List<Lang> {
        return supportedLanguages
    }

    /**
     * Stores the given language as the previous selection through the data source.
     */
    override suspend fun updatePervSelectedLang(lang: Lang) {
        langLocalDataSource.updatePrevSelectedLang(lang)
    }

    override suspend fun updateSelectedLang(selectedLang: SelectedLang) {
        langLocalDataSource.updateSelectedLang(selectedLang)
    }

}
