/*
 * Wraps the scope's Json in a Retrofit converter factory, so request and response bodies follow
 * that instance's settings, and request bodies are sent as application/json.
 */
package org.cyridex.aiart.api.di

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Converter

internal object JsonConverterFactory : Function2<Scope, ParametersHolder, Converter.Factory> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Converter.Factory {
        return scope.get<Json>().let { json ->
            json.asConverterFactory("application/json".toMediaType())
        }
    }
}
