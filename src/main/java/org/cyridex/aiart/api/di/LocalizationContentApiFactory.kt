/*
 * Creates the localization content API through Retrofit, combining the default JSON converter with
 * the HTTP client registered as "CLIENT_HTTP_META" in the Koin scope.
 */
package org.cyridex.aiart.api.di

import retrofit2.Retrofit
import org.cyridex.aiart.api.services.ILocalizationContentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LocalizationContentApiFactory : (Scope, ParametersHolder) -> ILocalizationContentApi {

    override fun invoke(p1: Scope, p2: ParametersHolder): ILocalizationContentApi =
        Retrofit.Builder()
            .apply {
                // build() fails without a base URL, and a base URL without a trailing slash is
                // rejected.
                baseUrl("https://localhost/")
                addConverterFactory(p1.get(qualifier = named(JsonConverterFactoryType.DEFAULT)))
                client(p1.get(qualifier = named("CLIENT_HTTP_META")))
            }
            .build()
            .create(ILocalizationContentApi::class.java)
}
