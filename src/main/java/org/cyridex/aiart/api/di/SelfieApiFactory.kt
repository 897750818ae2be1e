/*
 * Produces the selfie API as a Retrofit proxy, configured with the scope's default JSON converter
 * and the selfie HTTP client resolved by name.
 */
package org.cyridex.aiart.api.di

import retrofit2.Retrofit
import org.cyridex.aiart.api.services.ISelfieApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SelfieApiFactory : (Scope, ParametersHolder) -> ISelfieApi {

    override fun invoke(p1: Scope, p2: ParametersHolder): ISelfieApi =
        Retrofit.Builder()
            .apply {
                baseUrl("https://localhost/")
                // Retrofit consults converters in the order they were added, so this one is the
                // only converter used.
                addConverterFactory(p1.get(qualifier = named(JsonConverterFactoryType.DEFAULT)))
                client(p1.get(qualifier = named("CLIENT_HTTP_SELFIES")))
            }
            .build()
            .create(ISelfieApi::class.java)
}
