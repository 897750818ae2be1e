/*
 * Builds the avatar examples API as a Retrofit proxy, taking the default JSON converter and a
 * named HTTP client from the Koin scope.
 */
package org.cyridex.aiart.api.di

import retrofit2.Retrofit
import org.cyridex.aiart.api.services.IAvatarExamplesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AvatarExamplesApiFactory : (Scope, ParametersHolder) -> IAvatarExamplesApi {

    override fun invoke(p1: Scope, p2: ParametersHolder): IAvatarExamplesApi =
        Retrofit.Builder()
            .apply {
                // Retrofit needs an absolute base URL ending in a slash, and relative endpoint
                // paths resolve against it.
                baseUrl("https://localhost/")
                addConverterFactory(p1.get(qualifier = named(JsonConverterFactoryType.DEFAULT)))
                client(p1.get(qualifier = named("CLIENT_HTTP_AVATAR_EXAMPLES")))
            }
            .build()
            .create(IAvatarExamplesApi::class.java)
}
