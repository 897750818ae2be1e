/*
 * Produces the avatar-examples-styles OkHttpClient for Koin: invoke takes an InterceptorProvider
 * from the scope and hands client setup to the matching build strategy.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.utils.ClientBuildStrategyHttpAvatarExamplesStyles
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpAvatarExamplesStylesClient : Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * ParametersHolder is never read, so injection parameters have no effect.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient =
        ClientBuildStrategyHttpAvatarExamplesStyles(
            interceptorProvider = scope.get<InterceptorProvider>()
        ).build()
}
