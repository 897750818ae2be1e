package org.cyridex.aiart.models.billing

/**
 * One entry of the purchase history: the product bought and when (epoch millis).
 */
data class SubsHistoryRecord(
    val productId: String,
    val purchaseTime: Long,
)
