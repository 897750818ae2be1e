/*
 * Keeps a state flow of the app's current language and applies it to the locale manager. init
 * blocks the calling thread to load the stored language into the state. It then launches a
 * collector on the io scope that turns each distinct non-null selection (the device language or
 * the user's choice) into a Lang, applies that locale, and compares it with the previously stored
 * language to set isNew. The state stays Unknown until init runs, and updateLocale does nothing in
 * that state.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.interactors.interactors.ILangInteractor.IAppLang
import org.cyridex.aiart.interactors.interactors.ILangInteractor.IAppLang.NowSelected
import org.cyridex.aiart.interactors.interactors.ILangInteractor.IAppLang.Unknown
import org.cyridex.aiart.interactors.managers.ILocaleManager
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang
import org.cyridex.aiart.repositories.api.ILangRepository

internal class LangInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val langRepository: ILangRepository,
    private val localeManager: ILocaleManager,
) : ILangInteractor {

    /**
     * Only init and changeSelectedLang write this value; updateLocale reads it.
     */
    private val _selectedLangState: MutableStateFlow<IAppLang> = MutableStateFlow(Unknown)
    override val appLangState: StateFlow<IAppLang> = _selectedLangState.asStateFlow()

    private suspend fun changeSelectedLang(selectedLang: SelectedLang) {
        val newLang: Lang = when (selectedLang) {
            // Device is resolved to a concrete Lang on every emission, so the locale and the
            // stored previous value always hold a real language rather than the Device choice.
            SelectedLang.Device -> langRepository.getDeviceLang()
            is SelectedLang.User -> selectedLang.lang
        }
        // The locale is applied before the comparison, so it is set even when the language is
        // unchanged.
        localeManager.updateLocale(newLang)
        val prevSelectedLang = langRepository.getPrevSelectedLang()
        // isNew is true only when the resolved language differs from the last stored one.
        // The stored value is written only in that case, so repeated emissions of the same
        // language report false.
        if (prevSelectedLang == newLang) {
            _selectedLangState.value = NowSelected(lang = newLang, isNew = false)
            return
        }

        // The language is stored before the state is published, so a later emission of the same
        // language compares equal and reports isNew false.
        langRepository.updatePervSelectedLang(newLang)
        _selectedLangState.value = NowSelected(lang = newLang, isNew = true)
    }

    override fun init() {
        // Blocks until the stored language is loaded, then observes further changes
        runBlocking {
            val lang = langRepository.getSelectedLang()
            _selectedLangState.value = NowSelected(
                lang = lang,
                isNew = false,
            )
        }
        scopesProvider.io.launch {
            langRepository
                .selectedLangFlow
                .filterNotNull()
                .distinctUntilChanged()
                .collect { selectedLang ->
                    changeSelectedLang(selectedLang)
                }
        }
    }

    override fun updateLocale() {
        // This returns without touching the locale while the state is still Unknown.
        val lang = (_selectedLangState.value as? NowSelected)?.lang ?: return
        localeManager.updateLocale(lang)
    }
}
