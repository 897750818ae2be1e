/*
 * Builds a Retrofit ChatGenerationApi from a Koin scope with the DEFAULT JSON converter factory
 * and the CLIENT_HTTP_MAIN OkHttpClient; parameters are ignored.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.ChatGenerationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object ApiServiceChatGeneration :
    Function2<Scope, ParametersHolder, ChatGenerationApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatGenerationApi {
        return Retrofit.Builder().apply {
            // Reads generation_new_art_base_url, not the generation_art_base_url used by the feed,
            // generation and remove-objects services, and Retrofit needs the value to end in a
            // slash.
            baseUrl(scope.getProperty<String>("generation_new_art_base_url"))
            addConverterFactory(
                scope.get<Converter.Factory>(
                    qualifier = named(JsonConverterFactoryType.DEFAULT)
                )
            )
            client(scope.get<OkHttpClient>(qualifier = named("CLIENT_HTTP_MAIN")))
        }.build().create(ChatGenerationApi::class.java)
    }

}
