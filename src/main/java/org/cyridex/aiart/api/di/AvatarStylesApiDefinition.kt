/*
 * Builds the IAvatarStylesApi Retrofit proxy for Koin from a fixed base URL, the default JSON
 * converter and the shared CLIENT_HTTP_AVATAR_EXAMPLES_STYLES OkHttp client.
 */
package org.cyridex.aiart.api.di

import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.IAvatarStylesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AvatarStylesApiDefinition : (Scope, ParametersHolder) -> IAvatarStylesApi {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IAvatarStylesApi {
        return Retrofit.Builder().apply {
            baseUrl("https://localhost/")
            addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
            // The lookup throws if no OkHttpClient is registered under this exact qualifier
            // string, so renaming it means changing the client's definition to match.
            client(scope.get<OkHttpClient>(named("CLIENT_HTTP_AVATAR_EXAMPLES_STYLES")))
        }.build().create(IAvatarStylesApi::class.java)
    }
}
