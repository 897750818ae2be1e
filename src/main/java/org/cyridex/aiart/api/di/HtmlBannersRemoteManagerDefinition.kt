/*
 * Builds the HTML banners remote manager for Koin from a banners config API and a response error
 * logger; like the styles manager, it takes no token update controller.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.managers.HtmlBannersRemoteManager
import org.cyridex.aiart.api.managers.IHtmlBannersRemoteManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HtmlBannersRemoteManagerDefinition : (Scope, ParametersHolder) -> IHtmlBannersRemoteManager {
    override fun invoke(scope: Scope, params: ParametersHolder): IHtmlBannersRemoteManager {
        return HtmlBannersRemoteManager(
            htmlBannersConfigApi = scope.get(),
            responseErrorLogger = scope.get(),
        )
    }
}
