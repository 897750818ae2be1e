/*
 * Gives the HTML banner code the app's current language, read synchronously from the language
 * interactor and defaulting to English.
 */
package org.cyridex.aiart.app.providers

import org.cyridex.aiart.html.banner.providers.ILangHtmlBannerProvider
import org.cyridex.aiart.interactors.interactors.ILangInteractor
import org.cyridex.aiart.models.Lang

class LangProvider(
    private val langInteractor: ILangInteractor,
) : ILangHtmlBannerProvider {

    /**
     * Reads the StateFlow's value on every access instead of collecting it. NowSelected with a
     * null lang, or any other state, yields Lang.EN.
     */
    override val lang: Lang
        get() = when (val state = langInteractor.appLangState.value) {
        is ILangInteractor.IAppLang.NowSelected -> {
            state.lang ?: Lang.EN
        }

        else -> {
            Lang.EN
        }
    }
}
