/*
 * Gives the same tolerant decoding as JsonConfig, but with explicitNulls on and no contextual
 * serializers, and JsonWithDefaultsConverterFactory uses it.
 */
package org.cyridex.aiart.api.di

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigWithDefaults : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        json.isLenient = true
        json.ignoreUnknownKeys = true
        json.coerceInputValues = true
        json.explicitNulls = true
    }
}
