package org.cyridex.aiart.api.di

import B4.c_2
import d8.a_2
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Converter

/**
 * Builds the Retrofit converter for "application/json" bodies from the Json mapper that Koin
 * provides, so it carries JsonConfig's contextual serializers.
 */
internal object JsonConverterFactory : Function2<Scope, ParametersHolder, Converter.Factory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Converter.Factory {
        return scope.get<Json>().let { json ->
            a_2("application/json".toMediaType(), c_2(json))
        }
    }
}
