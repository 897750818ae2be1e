/*
 * Tracks the app language. init publishes the stored selection at once, then follows the
 * repository's selection flow on an IO scope. Each new selection is resolved to the device or user
 * language, applied to the locale manager, and published with a flag saying whether it differs
 * from the previously stored language. updateLocale reapplies the last published language and does
 * nothing until init has replaced Unknown.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.app.data.model.SelectedLang
import org.cyridex.aiart.app.managers.ILocaleManager
import org.cyridex.aiart.app.repository.ILangRepository

class LangInteractor(
    private val langRepository: ILangRepository,
    private val localeManager: ILocaleManager,
) : ILangInteractor {

    // Coroutines Scope
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private val _selectedLangState = MutableStateFlow<ILangInteractor.IAppLang>(ILangInteractor.IAppLang.Unknown)
    override val appLangState = _selectedLangState.asStateFlow()

    private suspend fun changeSelectedLang(selectedLang: SelectedLang) {
        val lang = when (selectedLang) {
            SelectedLang.Device -> langRepository.getDeviceLang()
            is SelectedLang.User -> selectedLang.lang
        }

        localeManager.updateLocale(lang)
        // The stored previous language decides the flag. If it equals the new one, nothing is
        // written and false is emitted; otherwise the new language is stored first and then
        // emitted with true.
        val prevLang = langRepository.getPrevSelectedLang()
        if (prevLang == lang) {
            _selectedLangState.emit(
                ILangInteractor.IAppLang.NowSelected(lang, false)
            )
        } else {
            langRepository.updatePervSelectedLang(lang)

            _selectedLangState.emit(
                ILangInteractor.IAppLang.NowSelected(lang, true)
            )
        }
    }

    override fun init() {
        // Blocks the caller until the stored language is emitted, so appLangState already holds
        // NowSelected when init returns.
        runBlocking {
            val lang = langRepository.getSelectedLang()
            _selectedLangState.emit(
                ILangInteractor.IAppLang.NowSelected(lang, false)
            )
        }

        // Subscribe To Future State
        scope.launch {
            // distinctUntilChanged skips repeated equal selections, so the locale is not reapplied
            // for them.
            langRepository.getSelectedLangFlow().distinctUntilChanged().collect { selectedLang ->
                changeSelectedLang(selectedLang)
            }
        }
    }

    override fun updateLocale() {
        _selectedLangState.value.let {
            if (it is ILangInteractor.IAppLang.NowSelected) {
                localeManager.updateLocale(it.lang)
            }
        }
    }
}
