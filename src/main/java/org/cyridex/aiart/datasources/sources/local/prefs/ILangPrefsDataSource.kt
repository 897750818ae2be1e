/*
 * Contract for the selected language and a previous language; the current selection is offered as
 * a value and as a Flow.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang

interface ILangPrefsDataSource {

    suspend fun getSelectedLang(): SelectedLang
    suspend fun getPrevSelectedLang(): Lang?

    fun selectedLangFlow(): Flow<SelectedLang?>

    /**
     * Accepts null, unlike savePervLang, which requires a Lang.
     */
    suspend fun saveLang(lang: Lang?)

    suspend fun savePervLang(lang: Lang)
}
