/*
 * Builds a Retrofit IMetaContentApi from a Koin scope using the content_base_url property and the
 * DEFAULT JSON converter factory; parameters are ignored.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.IMetaContentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object ApiServiceContent : Function2<Scope, ParametersHolder, IMetaContentApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IMetaContentApi =
        Retrofit.Builder().apply {
            baseUrl(scope.getProperty<String>(key = "content_base_url"))
            addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
            // Among these services, only this one is wired to the CLIENT_HTTP_META client instead
            // of CLIENT_HTTP_MAIN.
            client(scope.get<OkHttpClient>(named("CLIENT_HTTP_META")))
        }.build().create(IMetaContentApi::class.java)
}
