/*
 * Request body for sending purchases to a billing server.
 */
package org.cyridex.aiart.api.request

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BillingServerRequest(
    val purchases: List<Purchase>,
    @EncodeDefault val platform: String = "droid",
) {
    @Serializable
    data class Purchase(
        @SerialName("id") val productId: String,
        @SerialName("token") val purchaseToken: String,
        @SerialName("isSub") val isSubscription: Boolean
    )
}
