/*
 * Describes the JSON body for a purchase event, with the same identifiers and defaulted fields as
 * the install request plus price_amount and currency.
 */
package org.cyridex.aiart.api.request.capi

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without EncodeDefault, kotlinx.serialization would leave out fields that keep their default
 * values.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CapiPurchaseRequest(
    @EncodeDefault @SerialName("event_name") val eventName: String = "Purchase",
    val fbclid: String,
    @EncodeDefault @SerialName("action_source") val actionSource: String = "app",
    @SerialName("external_id") val externalId: String,
    val fbp: String,
    @SerialName("price_amount") val price: Double,
    val currency: String,
)
