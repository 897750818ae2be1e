/*
 * Exposes the app language as a state flow that is either Unknown or a selected language with a
 * newness flag, alongside init and locale-update calls.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.StateFlow

import org.cyridex.aiart.models.Lang

interface ILangInteractor {

    sealed class IAppLang {
        data class NowSelected(val lang: Lang, val isNew: Boolean) : IAppLang()
        object Unknown : IAppLang()
    }

    fun init()

    fun updateLocale()

    val appLangState: StateFlow<IAppLang>
}
