/*
 * Contract for persisting the current and previous language choice, read once or observed as a
 * flow of SelectedLang.
 */
package org.cyridex.aiart.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.data.model.SelectedLang

interface ILangPrefsDataSource {
    suspend fun getSelectedLang(): SelectedLang
    suspend fun getPrevSelectedLang(): Lang?
    suspend fun saveLang(lang: Lang?)
    suspend fun savePervLang(lang: Lang)

    fun selectedLangFlow(): Flow<SelectedLang>
}
