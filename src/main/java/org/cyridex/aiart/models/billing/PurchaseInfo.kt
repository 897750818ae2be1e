package org.cyridex.aiart.models.billing

/**
 * A store purchase, field for field as the billing library's PurchaseData, with the product it is
 * for.
 */
data class PurchaseInfo(
    val productInfo: ProductInfo,
    val purchaseState: Int,
    val developerPayload: String,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean,
    val orderId: String,
    val originalJson: String,
    val packageName: String,
    val purchaseTime: Long,
    val purchaseToken: String,
    val signature: String,
    val productId: String,
    val isConsumed: Boolean,
)
