/*
 * Plain values passed from BillingServiceImpl to listeners. priceAmount is in whole currency
 * units, so 4_990_000 micros from the store becomes 4.99, while price is the store's formatted
 * text. One PurchaseData is made per product of a store purchase, so a two-product purchase gives
 * two that share one purchaseToken.
 */
package billing

import java.time.Period

/**
 * Store details of a product; a period the store does not give is Period.ZERO.
 */
data class ProductDetails(
    val title: String,
    val description: String,
    val freeTrailPeriod: Period,
    val price: String,
    val priceAmount: Double,
    val priceCurrencyCode: String,
    val subscriptionPeriod: Period,
)

data class ProductData(
    val productId: String,
    val type: String,
    val productDetails: ProductDetails,
)

data class PurchaseData(
    val productInfo: ProductData,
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

data class HistoryRecordData(
    val productId: String,
    val purchaseTime: Long,
)
