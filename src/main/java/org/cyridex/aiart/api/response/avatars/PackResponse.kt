/*
 * Decodes a pack request reply, mapping the JSON keys request_id, pack_id and estimate onto Kotlin
 * properties.
 */
package org.cyridex.aiart.api.response.avatars

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PackResponse(
    @SerialName("request_id")
    val requestId: String,
    @SerialName("pack_id")
    val packId: String,
    @SerialName("estimate")
    val estimatedTime: Double,
)
