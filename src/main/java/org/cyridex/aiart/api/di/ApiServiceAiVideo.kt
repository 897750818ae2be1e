/*
 * Koin factory that builds a Retrofit service for the video API each time it is invoked. It uses a
 * Koin property for the base url, the default JSON converter and the main OkHttp client.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.AiVideoApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Koin factory for AiVideoApi. Its /api/v1/video2video routes (ping, upload, status) are laid out
 * like Upscale2ImageApi's, so it goes to the same "new" generation base URL through the main HTTP
 * client.
 */
internal object ApiServiceAiVideo : Function2<Scope, ParametersHolder, AiVideoApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AiVideoApi =
        Retrofit.Builder().apply {
            // Koin's getProperty throws if this property was never set, and Retrofit rejects a
            // base url that does not end with a slash.
            baseUrl(scope.getProperty<String>(key = "generation_new_art_base_url"))
            addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
            // Uses the literal name, which equals OkHttpClientType.CLIENT_HTTP_MAIN.
            client(scope.get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
        }.build().create(AiVideoApi::class.java)
}
