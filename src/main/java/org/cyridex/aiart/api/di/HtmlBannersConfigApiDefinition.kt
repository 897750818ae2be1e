package org.cyridex.aiart.api.di

import Pb.T_2
import Pb.k_2
import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.IHtmlBannersConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object HtmlBannersConfigApiDefinition : (Scope, ParametersHolder) -> IHtmlBannersConfigApi {
    override fun invoke(scope: Scope, params: ParametersHolder): IHtmlBannersConfigApi {
        // Throws if the "html_banners_base_url" property is not loaded into Koin.
        val baseUrl = scope.getProperty<String>("html_banners_base_url")

        // Retrofit builder: base url, converter factory, http client
        val retrofitBuilder = T_2()
        retrofitBuilder.b(baseUrl)
        // The converter is looked up under the DEFAULT JSON qualifier; a different qualifier would
        // select another converter.
        retrofitBuilder.a(scope.get<k_2>(named(JsonConverterFactoryType.DEFAULT)))
        // Uses the client registered under "CLIENT_HTML_BANNERS", not the default client, so this
        // API gets its own interceptors.
        retrofitBuilder.d(scope.get<OkHttpClient>(named("CLIENT_HTML_BANNERS")))

        // c() builds the configured instance, then b() creates the IHtmlBannersConfigApi
        // implementation from it.
        return retrofitBuilder.c().b(IHtmlBannersConfigApi::class.java)
    }
}
