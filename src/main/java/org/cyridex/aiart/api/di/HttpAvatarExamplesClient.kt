/*
 * Implements Koin's definition signature so it can be registered directly, producing the
 * avatar-examples OkHttpClient from a strategy fed the scope's InterceptorProvider.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.utils.ClientBuildStrategyHttpAvatarExamples
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpAvatarExamplesClient : Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * Resolution fails if the scope lacks an InterceptorProvider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        ClientBuildStrategyHttpAvatarExamples(
            interceptorProvider = scope.get<InterceptorProvider>()
        ).build()
}
