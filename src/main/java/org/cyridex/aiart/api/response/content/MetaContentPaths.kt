/*
 * Holds five content path strings decoded with kotlinx.serialization.
 */
package org.cyridex.aiart.api.response.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, and promoCards reads the JSON key promocards.
 */
@Serializable
data class MetaContentPaths(
    val appContent: String,
    val localizations: String,

    @SerialName("promocards")
    val promoCards: String,

    val sectionPreview: String,
    val categoryPreview: String,
)
