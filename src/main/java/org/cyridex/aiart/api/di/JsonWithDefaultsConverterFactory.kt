/*
 * Builds a Retrofit converter factory from a fresh Json configured by JsonConfigWithDefaults
 * rather than one from the scope, so it lacks JsonConfig's contextual serializers and writes nulls
 * explicitly, and bodies use application/json.
 */
package org.cyridex.aiart.api.di

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Converter

internal object JsonWithDefaultsConverterFactory : Function2<Scope, ParametersHolder, Converter.Factory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Converter.Factory {
        return Json(builderAction = JsonConfigWithDefaults).let { json ->
            json.asConverterFactory("application/json".toMediaType())
        }
    }
}
