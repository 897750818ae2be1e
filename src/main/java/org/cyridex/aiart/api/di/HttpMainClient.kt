/*
 * Builds an OkHttpClient by passing the scope's InterceptorProvider to
 * ClientBuildStrategyHttpMain, so every client setting comes from that strategy; parameters are
 * ignored.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.utils.ClientBuildStrategyHttpMain
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpMainClient : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient {
        return ClientBuildStrategyHttpMain(
            interceptorProvider = scope.get<InterceptorProvider>()
        ).build()
    }
}
