/*
 * Builds a Retrofit AiGenerationApi from a Koin scope using the generation_art_base_url property,
 * the DEFAULT JSON converter factory and the CLIENT_HTTP_MAIN client; parameters are ignored.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.AiGenerationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object ApiServiceGeneration : Function2<Scope, ParametersHolder, AiGenerationApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AiGenerationApi =
        Retrofit.Builder().apply {
            // ApiServiceAiFeed and ApiServiceRemoveObjects read the same host property, so
            // changing it moves all three services.
            baseUrl(scope.getProperty<String>(key = "generation_art_base_url"))
            addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
            client(scope.get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
        }.build().create(AiGenerationApi::class.java)
}
