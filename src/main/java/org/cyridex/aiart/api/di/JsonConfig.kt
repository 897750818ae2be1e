/*
 * Configures a Json builder to tolerate loose or extra input and adds contextual serializers for
 * Date, LangData, Period, PremiumType and AvatarPackStatus, and JsonMapperFactory uses it as its
 * builder action.
 */
package org.cyridex.aiart.api.di

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import org.cyridex.aiart.api.model.LangData
import org.cyridex.aiart.api.response.PremiumType
import org.cyridex.aiart.api.response.avatars.PackStatusResponse
import org.cyridex.aiart.api.serializer.AvatarPackStatusSerializer
import org.cyridex.aiart.api.serializer.LangDataSerializer
import org.cyridex.aiart.api.serializer.PeriodSerializer
import org.cyridex.aiart.api.serializer.PremiumTypeSerializer
import org.cyridex.aiart.api.serializer.ServerDateSerializer
import java.time.Period
import java.util.Date

internal object JsonConfig : Function1<JsonBuilder, Unit> {
    override fun invoke(json: JsonBuilder) {
        json.isLenient = true
        json.ignoreUnknownKeys = true
        // For a non-null property with a default, a null or unknown enum value decodes to that
        // default.
        json.coerceInputValues = true
        // When encoding, null properties are left out, and when decoding, missing nullable
        // properties without a default become null.
        json.explicitNulls = false
        // Contextual serializers for server-specific value types
        json.serializersModule = SerializersModule {
            contextual(Date::class, ServerDateSerializer())
            contextual(LangData::class, LangDataSerializer())
            contextual(Period::class, PeriodSerializer())
            contextual(PremiumType::class, PremiumTypeSerializer())
            contextual(PackStatusResponse.AvatarPackStatus::class, AvatarPackStatusSerializer())
        }
    }
}
