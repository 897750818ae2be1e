/*
 * Two-way mapping between stored billing rows and domain purchases, field for field.
 */
package org.cyridex.aiart.datasources.sources.local.billing_server

import org.cyridex.aiart.database.model.billing_server.BillingServerDb
import org.cyridex.aiart.models.billing.BillingServerPurchase

/**
 * Only the token changes name: the row's token becomes purchaseToken, and toData reverses this, so
 * a round trip keeps all three fields.
 */
fun BillingServerDb.toDomain(): BillingServerPurchase {
  return BillingServerPurchase(
    productId = productId,
    purchaseToken = token,
    isSubscription = isSubscription,
  )
}

fun BillingServerPurchase.toData(): BillingServerDb {
  return BillingServerDb(
    productId = productId,
    token = purchaseToken,
    isSubscription = isSubscription,
  )
}
