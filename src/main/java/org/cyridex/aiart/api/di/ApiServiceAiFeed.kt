/*
 * Builds a Retrofit AiFeedApi from a Koin scope, taking the base URL from the
 * generation_art_base_url property, the DEFAULT JSON converter factory and the CLIENT_HTTP_MAIN
 * OkHttpClient; parameters are ignored.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.AiFeedApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object ApiServiceAiFeed :
    Function2<Scope, ParametersHolder, AiFeedApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AiFeedApi {
        return Retrofit.Builder().apply {
            // Retrofit's baseUrl throws unless the URL ends in a slash.
            baseUrl(scope.getProperty<String>("generation_art_base_url"))
            addConverterFactory(
                scope.get<Converter.Factory>(
                    qualifier = named(JsonConverterFactoryType.DEFAULT)
                )
            )
            client(scope.get<OkHttpClient>(qualifier = named("CLIENT_HTTP_MAIN")))
        }.build().create(AiFeedApi::class.java)
    }

}
