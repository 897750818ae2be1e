/*
 * Holds a store product with its price details and reports whether it comes with a free trial.
 */
package org.cyridex.aiart.app.data.model.billing

import java.time.Period

/**
 * A store product: its sku, its type (subscription or in-app) and its store details.
 */
data class SkuInfo(
    val sku: String,
    val type: String,
    val skuDetails: SkuDetails,
) {
    data class SkuDetails(
        val price: String,
        val priceAmount: Long,
        val priceCurrencyCode: String,
        val freeTrailPeriod: Period,
    ) {
        /**
         * Any nonzero period counts: P3D gives true, P0D gives false.
         */
        val haveTrial: Boolean
            get() = !freeTrailPeriod.isZero
    }
}
