/*
 * Holds a decoded JSON response made of a URL, a country code, a structure path and a nested
 * content-paths object.
 */
package org.cyridex.aiart.api.response.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All four fields are non-null and have no defaults, so a missing key fails decoding.
 */
@Serializable
data class MetaContentResponse(
    @SerialName("url")
    val url: String,
    @SerialName("countryCode")
    val countryCode: String,
    @SerialName("structurePath")
    val structurePath: String,
    @SerialName("contentPaths")
    val contentPaths: MetaContentPaths,
)
