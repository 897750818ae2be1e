/*
 * Holds one banner purchase option, decoded from JSON whose snake_case keys map to camelCase
 * properties through SerialName.
 */
package org.cyridex.aiart.html.banner.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes as null
 * rather than failing.
 */
@Serializable
internal data class BannerOptionData(
    val duration: Int? = null,
    @SerialName("duration_type") val durationType: String? = null,
    val price: String? = null,
    @SerialName("rated_price") val ratedPrice: String? = null,
    @SerialName("duration_rate") val durationRate: Float? = null,
    @SerialName("trial_available") val trialAvailable: Boolean? = null,
    @SerialName("trial_duration") val trialDuration: Int? = null,
    @SerialName("trial_duration_type") val trialDurationType: String? = null,
)
