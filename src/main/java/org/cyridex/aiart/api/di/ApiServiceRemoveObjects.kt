/*
 * Builds a Retrofit AiRemoveObjectsApi from a Koin scope with the generation_art_base_url base
 * URL, the DEFAULT JSON converter and the CLIENT_HTTP_MAIN client; parameters are ignored.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.AiRemoveObjectsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object ApiServiceRemoveObjects :
    Function2<Scope, ParametersHolder, AiRemoveObjectsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AiRemoveObjectsApi =
        Retrofit.Builder().apply {
            baseUrl(scope.getProperty<String>(key = "generation_art_base_url"))
            // Each call builds a new Retrofit instance, but the converter factory and client are
            // fetched from the scope rather than created here.
            addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
            client(scope.get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
        }.build().create(AiRemoveObjectsApi::class.java)
}
