package org.cyridex.aiart.api.response.dynamic

import kotlinx.serialization.Serializable

/**
 * A title in every language the app shows; every field must appear in the JSON.
 */
@Serializable
data class CommonTitle(
    val de: String,
    val en: String,
    val es: String,
    val fr: String,
    val it: String,
    val ja: String,
    val ko: String,
    val nl: String,
    val pt: String,
    val ru: String,
    val sv: String,
    val zh: String,
)
