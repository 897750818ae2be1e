/*
 * Builds a Retrofit Upscale2ImageApi from a Koin scope with the generation_new_art_base_url base
 * URL, the DEFAULT JSON converter and the CLIENT_HTTP_MAIN client; parameters are ignored.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.Upscale2ImageApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object ApiServiceUpscale2Image : Function2<Scope, ParametersHolder, Upscale2ImageApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Upscale2ImageApi =
        Retrofit.Builder().apply {
            // ApiServiceChatGeneration reads the same host property, and Retrofit throws at build
            // time if the value lacks a trailing slash.
            baseUrl(scope.getProperty<String>(key = "generation_new_art_base_url"))
            addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
            client(scope.get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
        }.build().create(Upscale2ImageApi::class.java)
}
