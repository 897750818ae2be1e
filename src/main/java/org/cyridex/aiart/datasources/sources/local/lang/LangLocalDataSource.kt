/*
 * Backs language settings with preferences and string resources. An explicit user choice is stored
 * as its language and the device option as null, and reads resolve the device option through the
 * string resources provider on each call.
 */
package org.cyridex.aiart.datasources.sources.local.lang

import kotlinx.coroutines.flow.Flow
import org.cyridex.aiart.datasources.IStringResourcesDataSourceProvider
import org.cyridex.aiart.datasources.sources.local.prefs.ILangPrefsDataSource
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang

class LangLocalDataSource(
    private val langPrefsDataSource: ILangPrefsDataSource,
    private val stringsResourcesProvider: IStringResourcesDataSourceProvider,
) : ILangLocalDataSource {

    override fun getSelectedLangFlow(): Flow<SelectedLang?> {
        return langPrefsDataSource.selectedLangFlow()
    }

    override suspend fun updateSelectedLang(selectedLang: SelectedLang) {
        // The device language is stored as no explicit language
        val lang = when (selectedLang) {
            SelectedLang.Device -> null
            is SelectedLang.User -> selectedLang.lang
        }
        langPrefsDataSource.saveLang(lang)
    }

    /**
     * Matches the provider's value to an enum name ignoring case, for example "en" resolves to EN;
     * a value with no matching name also yields EN.
     */
    override suspend fun getDeviceLang(): Lang {
        return stringsResourcesProvider.lang
            .let { lang -> Lang.entries.find { it.name.equals(lang, ignoreCase = true) } }
            ?: Lang.EN
    }

    override suspend fun getSelectedLang(): Lang {
        return langPrefsDataSource.getSelectedLang().toLang()
    }

    override suspend fun getPrevSelectedLang(): Lang? {
        return langPrefsDataSource.getPrevSelectedLang()
    }

    override suspend fun updatePrevSelectedLang(lang: Lang) {
        return langPrefsDataSource.savePervLang(lang)
    }

    /**
     * Resolves Device by calling getDeviceLang each time instead of caching it, so the result
     * follows the current resource language.
     */
    private suspend fun SelectedLang.toLang(): Lang {
        return when (this) {
            SelectedLang.Device -> getDeviceLang()
            is SelectedLang.User -> this.lang
        }
    }
}
