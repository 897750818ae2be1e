/*
 * Contract exposing the current language as a state flow. The state is Unknown until a language is
 * set, and NowSelected carries the Lang with an isNew flag.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.app.data.model.Lang

/**
 * Follows the language the user picked (or the device's) and applies it to the app's locale.
 */
interface ILangInteractor {

    sealed class IAppLang {
        data class NowSelected(val lang: Lang, val isNew: Boolean) : IAppLang()
        object Unknown : IAppLang()
    }

    fun init()

    fun updateLocale()

    val appLangState: StateFlow<IAppLang>
}
