/*
 * Koin can use this function object as a definition: it fetches InterceptorProvider from the scope
 * and returns the OkHttpClient built by the selfies strategy.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.utils.ClientBuildStrategyHttpSelfies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpSelfiesClient : Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * Parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        ClientBuildStrategyHttpSelfies(
            interceptorProvider = scope.get<InterceptorProvider>()
        ).build()
}
