/*
 * Turns the dynamic prompts interface into a Retrofit proxy backed by the scope's default JSON
 * converter and the HTTP client named for dynamic prompts.
 */
package org.cyridex.aiart.api.di

import retrofit2.Retrofit
import org.cyridex.aiart.api.services.IDynamicPromptsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object DynamicPromptsApiFactory : (Scope, ParametersHolder) -> IDynamicPromptsApi {

    override fun invoke(p1: Scope, p2: ParametersHolder): IDynamicPromptsApi =
        Retrofit.Builder()
            .apply {
                baseUrl("https://localhost/")
                addConverterFactory(p1.get(qualifier = named(JsonConverterFactoryType.DEFAULT)))
                // Koin throws when this factory runs if no client is registered under exactly this
                // name.
                client(p1.get(qualifier = named("CLIENT_HTTP_DYNAMIC_PROMPTS")))
            }
            .build()
            .create(IDynamicPromptsApi::class.java)
}
