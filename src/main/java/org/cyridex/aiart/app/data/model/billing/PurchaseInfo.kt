package org.cyridex.aiart.app.data.model.billing

/**
 * A purchase of a store product.
 */
data class PurchaseInfo(
    val sku: String,
    val purchaseToken: String,
    val skuInfo: SkuInfo,
    val isConsumed: Boolean,
)
