/*
 * Builds the billing server request with one Purchase entry per input, in input order, sending sku
 * as productId.
 */
package org.cyridex.aiart.app.data.datasources.remote.billing_server

import org.cyridex.aiart.api.request.BillingServerRequest
import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase

fun List<BillingServerPurchase>.toApiRequest() = BillingServerRequest(
    purchases = map { it.toSubs() },
)

private fun BillingServerPurchase.toSubs() = BillingServerRequest.Purchase(
    productId = sku,
    purchaseToken = purchaseToken,
    isSubscription = isSubscription,
)
