/*
 * Declares language-setting storage: a flow plus suspend reads and writes of the selected
 * language, lookup of the device language, and a separately stored previously selected language.
 */
package org.cyridex.aiart.datasources.sources.local.lang

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang

interface ILangLocalDataSource {
    fun getSelectedLangFlow(): Flow<SelectedLang?>
    suspend fun updateSelectedLang(selectedLang: SelectedLang)
    suspend fun getDeviceLang(): Lang
    suspend fun getSelectedLang(): Lang

    suspend fun getPrevSelectedLang(): Lang?
    suspend fun updatePrevSelectedLang(lang: Lang)
}
