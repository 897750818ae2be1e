/*
 * Holds a purchased product's id, type, currency code and price.
 */
package org.cyridex.aiart.analytics.model.event.banner

data class PurchaseEventInfoData(
    val productId: String,
    val type: String,
    val priceCurrencyCode: String,
    val price: Double,
)
