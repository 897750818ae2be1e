/*
 * Converts a billing ProductInfo into the purchase analytics payload, taking the currency code and
 * price amount from productDetails.
 */
package org.cyridex.aiart.interactors.mappers

import org.cyridex.aiart.analytics.model.event.banner.PurchaseEventInfoData
import org.cyridex.aiart.models.billing.ProductInfo

fun ProductInfo.toPurchaseEventAnalytic(): PurchaseEventInfoData =
    PurchaseEventInfoData(
        productId,
        type,
        productDetails.priceCurrencyCode,
        productDetails.priceAmount,
    )
