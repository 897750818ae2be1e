/*
 * Reads and writes the app language by passing each call to the local language data source. The
 * list of supported languages is the one exception, since it comes from the Lang enum. Two flows
 * watch the selection: selectedLangFlow emits it as stored, while langFlow turns each change into
 * the resolved Lang.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.datasources.sources.local.lang.ILangLocalDataSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang
import org.cyridex.aiart.repositories.api.ILangRepository

class LangRepositoryImpl(
    private val langLocalDataSource: ILangLocalDataSource,
) : ILangRepository {
    /**
     * Built once, when the object is created, from every Lang constant in declaration order, so
     * getSupportedLanguages never reaches the data source.
     */
    private val supportedLanguages: List<Lang> =
        Lang.values().toList()

    /**
     * Passes the data source's selection flow through unchanged; langFlow subscribes to the same
     * source separately.
     */
    override val selectedLangFlow =
        langLocalDataSource.getSelectedLangFlow()

    // Every selection change re-reads the resolved language from the data source
    override val langFlow: Flow<Lang> =
        langLocalDataSource.getSelectedLangFlow().map { getSelectedLang() }

    override suspend fun getDeviceLang(): Lang =
        langLocalDataSource.getDeviceLang()

    override suspend fun getPrevSelectedLang(): Lang? =
        langLocalDataSource.getPrevSelectedLang()

    override suspend fun getSelectedLang(): Lang =
        langLocalDataSource.getSelectedLang()

    override suspend fun getSupportedLanguages(): List<Lang> =
        supportedLanguages

    /**
     * Only stores the previous language; the current selection is written separately through
     * updateSelectedLang.
     */
    override suspend fun updatePervSelectedLang(lang: Lang) {
        langLocalDataSource.updatePrevSelectedLang(lang)
    }

    override suspend fun updateSelectedLang(selectedLang: SelectedLang) {
        langLocalDataSource.updateSelectedLang(selectedLang)
    }
}
