/*
 * Describes the JSON body for an install event: callers supply fbclid, fbp and external_id, while
 * event_name and action_source take fixed defaults.
 */
package org.cyridex.aiart.api.request.capi

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This opt-in is required for EncodeDefault, which writes the defaulted keys into the JSON even
 * when left unchanged.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class CapiInstallRequest(
    @EncodeDefault @SerialName("event_name") val eventName: String = "Submit Application",
    val fbclid: String,
    @EncodeDefault @SerialName("action_source") val actionSource: String = "app",
    @SerialName("external_id") val externalId: String,
    val fbp: String,
)
