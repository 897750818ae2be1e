package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.IHtmlBannersConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

internal object HtmlBannersConfigApiDefinition : (Scope, ParametersHolder) -> IHtmlBannersConfigApi {
    override fun invoke(scope: Scope, params: ParametersHolder): IHtmlBannersConfigApi {
        // Throws if the "html_banners_base_url" property is not loaded into Koin.
        val baseUrl = scope.getProperty<String>("html_banners_base_url")

        // Retrofit builder: base url, converter factory, http client
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        // The converter is looked up under the DEFAULT JSON qualifier; a different qualifier would
        // select another converter.
        retrofitBuilder.addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
        // Uses the client registered under "CLIENT_HTML_BANNERS", not the default client, so this
        // API gets its own interceptors.
        retrofitBuilder.client(scope.get<OkHttpClient>(named("CLIENT_HTML_BANNERS")))

        // build() makes the configured instance, then create() makes the IHtmlBannersConfigApi
        // implementation from it.
        return retrofitBuilder.build().create(IHtmlBannersConfigApi::class.java)
    }
}
