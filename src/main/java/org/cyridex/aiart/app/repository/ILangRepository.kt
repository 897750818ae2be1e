/*
 * Contract for language choice: a Flow of SelectedLang and a suspend getter returning Lang, plus a
 * stored previous language, the device language and the supported list.
 */
package org.cyridex.aiart.app.repository

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.data.model.SelectedLang

interface ILangRepository {
    fun getSelectedLangFlow(): Flow<SelectedLang>
    suspend fun getSelectedLang(): Lang
    suspend fun updateSelectedLang(selectedLang: SelectedLang)

    suspend fun getPrevSelectedLang(): Lang
    suspend fun updatePervSelectedLang(lang: Lang)

    suspend fun getDeviceLang(): Lang
    suspend fun getSupportedLanguages(): List<Lang>
}
