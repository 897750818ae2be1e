/*
 * Builds the IAvatarSmallPackStylesApi Retrofit proxy for Koin, using the default JSON converter
 * and the OkHttp client qualified as CLIENT_HTTP_AVATAR_EXAMPLES_STYLES, the same client the
 * avatar styles API uses.
 */
package org.cyridex.aiart.api.di

import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.OkHttpClient
import org.cyridex.aiart.api.services.IAvatarSmallPackStylesApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AvatarSmallPackStylesApiDefinition : (Scope, ParametersHolder) -> IAvatarSmallPackStylesApi {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IAvatarSmallPackStylesApi {
        return Retrofit.Builder().apply {
            // The base URL is fixed here rather than read from properties, and relative endpoint
            // paths resolve against it.
            baseUrl("https://localhost/")
            addConverterFactory(scope.get<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT)))
            client(scope.get<OkHttpClient>(named("CLIENT_HTTP_AVATAR_EXAMPLES_STYLES")))
        }.build().create(IAvatarSmallPackStylesApi::class.java)
    }
}
