/*
 * Enumerates premium levels, each decoded from the lowercase string in its SerialName.
 */
package org.cyridex.aiart.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PremiumType {
    @SerialName("free")
    FREE,
    @SerialName("premium")
    PREMIUM,
    /**
     * This wire value contains a space and must match exactly.
     */
    @SerialName("premium rewarded")
    PREMIUM_REWARDED,
    @SerialName("rewarded")
    REWARDED,
    @SerialName("shared")
    SHARED,
}
