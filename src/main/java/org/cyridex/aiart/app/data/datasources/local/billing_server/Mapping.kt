/*
 * Converts purchases between domain and database forms in both directions; the token is called
 * purchaseToken in the domain model and token in the row, and isSubscription is copied unchanged.
 */
package org.cyridex.aiart.app.data.datasources.local.billing_server

import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase
import org.cyridex.aiart.database.model.billing_server.BillingServerDb

fun BillingServerPurchase.toData(): BillingServerDb {
    return BillingServerDb(
        productId = sku,
        token = purchaseToken,
        isSubscription = isSubscription,
    )
}

fun BillingServerDb.toDomain(): BillingServerPurchase {
    return BillingServerPurchase(
        productId = sku,
        purchaseToken = token,
        isSubscription = isSubscription,
    )
}
