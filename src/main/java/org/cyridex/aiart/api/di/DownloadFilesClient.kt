/*
 * Supplies a Koin definition that resolves InterceptorProvider from the scope and builds the
 * download-file OkHttpClient through its strategy.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.utils.ClientBuildStrategyDownloadFile
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadFilesClient : Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * Parameters are ignored, and scope.get throws if no InterceptorProvider is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        ClientBuildStrategyDownloadFile(
            interceptorProvider = scope.get<InterceptorProvider>()
        ).build()
}
