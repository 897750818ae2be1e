/*
 * Holds the app language state: the supported languages, the device language, the selected one and
 * the previous one. selectedLangFlow may emit null, while langFlow and getSelectedLang always
 * yield a Lang.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang

interface ILangRepository {
    /**
     * selectedLangFlow can emit null.
     */
    val selectedLangFlow: Flow<SelectedLang?>
    val langFlow: Flow<Lang>


    suspend fun getSupportedLanguages(): List<Lang>

    suspend fun getDeviceLang(): Lang


    suspend fun getSelectedLang(): Lang

    suspend fun getPrevSelectedLang(): Lang?

    suspend fun updatePervSelectedLang(lang: Lang)

    suspend fun updateSelectedLang(selectedLang: SelectedLang)
}
