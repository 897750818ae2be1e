/*
 * Acts as a Koin definition function for the HTML banners OkHttpClient, passing the scope's
 * InterceptorProvider into its build strategy.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.utils.ClientBuildStrategyHtmlBanners
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HtmlBannersClient : Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * Each call constructs a new strategy, and the passed parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        ClientBuildStrategyHtmlBanners(
            interceptorProvider = scope.get<InterceptorProvider>()
        ).build()
}
