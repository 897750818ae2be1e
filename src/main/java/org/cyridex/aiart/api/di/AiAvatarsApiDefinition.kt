/*
 * Builds the AiAvatarsApi Retrofit proxy for Koin, using a base URL read from Koin properties, the
 * default JSON converter and the main OkHttp client.
 */
package org.cyridex.aiart.api.di

import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.AiAvatarsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AiAvatarsApiDefinition : (Scope, ParametersHolder) -> AiAvatarsApi {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AiAvatarsApi {
        return Retrofit.Builder().apply {
            // Retrofit rejects a base URL without a trailing slash, so the property must end in
            // '/'; a missing property makes this lookup throw.
            baseUrl(scope.getProperty<String>("generation_avatars_base_url"))
            addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
            client(scope.get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
        }.build().create(AiAvatarsApi::class.java)
    }
}
