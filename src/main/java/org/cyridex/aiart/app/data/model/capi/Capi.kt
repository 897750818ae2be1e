/*
 * Serializable record of three string IDs; externalId uses the key external_id when serialized.
 */
package org.cyridex.aiart.app.data.model.capi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Capi(
    val fbclid: String,
    val fbp: String,
    @SerialName("external_id") val externalId: String,
)
