/*
 * Creates the styles API through Retrofit, using the default JSON converter and the HTTP client
 * named "CLIENT_HTTP_DYNAMIC_STYLES" from the Koin scope.
 */
package org.cyridex.aiart.api.di

import retrofit2.Retrofit
import org.cyridex.aiart.api.services.IStylesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object StylesApiFactory : (Scope, ParametersHolder) -> IStylesApi {

    override fun invoke(p1: Scope, p2: ParametersHolder): IStylesApi =
        Retrofit.Builder()
            .apply {
                baseUrl("https://localhost/")
                addConverterFactory(p1.get(qualifier = named(JsonConverterFactoryType.DEFAULT)))
                // This named lookup runs each time the factory is invoked, and a missing
                // definition throws at that point.
                client(p1.get(qualifier = named("CLIENT_HTTP_DYNAMIC_STYLES")))
            }
            .build()
            .create(IStylesApi::class.java)
}
