/*
 * Product data attached to purchase events.
 */
package org.cyridex.aiart.app.analytics.model.event

/**
 * Product data sent with purchase events; price is the micros amount in currency units.
 */
data class PurchaseEventSkuData(
    val sku: String,
    val type: String,
    val priceCurrencyCode: String,
    val priceAmountMicros: Long,
) {
    /**
     * Dividing by a Double keeps the fraction, so 4_990_000 micros gives 4.99.
     */
    val price: Double
        get() = priceAmountMicros / MICROS_IN_UNIT

    private companion object {
        const val MICROS_IN_UNIT = 1_000_000.0
    }
}
