/*
 * Store product details with a trial flag derived from freeTrailPeriod.
 */
package org.cyridex.aiart.models.billing

import java.time.Period

/**
 * Store details of a product. freeTrailPeriod is Period.ZERO when the product offers no trial;
 * price is the store's formatted price and priceAmount its numeric value.
 */
data class ProductDetails(
    val title: String,
    val description: String,
    val freeTrailPeriod: Period,
    val price: String,
    val priceAmount: Double,
    val priceCurrencyCode: String,
    val subscriptionPeriod: Period,
) {
    /**
     * True for any non-zero trial. For example, Period.ofDays(3) gives true and Period.ZERO gives
     * false.
     */
    val hasTrial: Boolean
        get() = !freeTrailPeriod.isZero
}
