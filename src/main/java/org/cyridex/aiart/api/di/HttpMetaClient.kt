/*
 * Builds an OkHttpClient by passing the scope's InterceptorProvider to
 * ClientBuildStrategyHttpMeta, so every client setting comes from that strategy; parameters are
 * ignored.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.utils.ClientBuildStrategyHttpMeta
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpMetaClient : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        // This is the only difference from HttpMainClient: the strategy class.
        return ClientBuildStrategyHttpMeta(
            interceptorProvider = scope.get<InterceptorProvider>()
        ).build()
    }
}
