/*
 * Contract for the app language: the resolved selected language, the previous one, the device
 * language, a flow of the stored selection, and updates to both stored values.
 */
package org.cyridex.aiart.app.data.datasources.local.lang

import kotlinx.coroutines.flow.Flow

import org.cyridex.aiart.app.data.model.Lang
import org.cyridex.aiart.app.data.model.SelectedLang

interface ILangLocalDataSource {
    suspend fun getSelectedLang(): Lang
    suspend fun getPrevSelectedLang(): Lang
    suspend fun getDeviceLang(): Lang
    fun getSelectedLangFlow(): Flow<SelectedLang>
    suspend fun updateSelectedLang(selectedLang: SelectedLang)
    suspend fun updatePrevSelectedLang(lang: Lang)
}
