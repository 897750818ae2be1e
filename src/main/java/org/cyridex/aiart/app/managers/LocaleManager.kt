/*
 * Switches the app language by building a context whose configuration carries the chosen locale,
 * and installs that context through the context provider installer. It also sets the JVM default
 * locale.
 */
package org.cyridex.aiart.app.managers

import android.content.Context
import android.content.res.Configuration
import org.cyridex.aiart.app.providers.IContextProvider
import org.cyridex.aiart.app.providers.IContextProviderInstaller
import org.cyridex.aiart.interactors.managers.ILocaleManager
import org.cyridex.aiart.models.Lang
import java.util.Locale

class LocaleManager(
    private val contextProviderInstaller: IContextProviderInstaller,
    private val contextProvider: IContextProvider,
) : ILocaleManager {

    override fun updateLocale(lang: Lang) {
        contextProviderInstaller.setContext(
            updateLocale(
                context = contextProvider.provideContext(),
                language = lang.toSystemLang(),
            ),
        )
    }

    /**
     * The configuration's layout direction follows the locale, so Lang.AR, mapped to "ar", gives
     * right-to-left layout.
     */
    private fun updateLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val config: Configuration = context.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        // createConfigurationContext returns a new context and leaves the given one as it was, so
        // the caller must install the result.
        return context.createConfigurationContext(config)
    }

    /**
     * Because the when is used as the return value, it must cover every Lang value, so a new Lang
     * does not compile until it is mapped here.
     */
    private fun Lang.toSystemLang(): String {
        return when (this) {
            Lang.EN -> "en"
            Lang.DE -> "de"
            Lang.ES -> "es"
            Lang.PT -> "pt"
            Lang.FR -> "fr"
            Lang.JA -> "ja"
            Lang.IT -> "it"
            Lang.KO -> "ko"
            Lang.HI -> "hi"
            Lang.TH -> "th"
            Lang.TR -> "tr"
            Lang.AR -> "ar"
        }
    }
}
