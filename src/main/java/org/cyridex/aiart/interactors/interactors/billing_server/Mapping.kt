/*
 * Builds the server payload by copying the product id and purchase token. The caller supplies the
 * subscription flag.
 */
package org.cyridex.aiart.interactors.interactors.billing_server

import org.cyridex.aiart.models.billing.BillingServerPurchase
import org.cyridex.aiart.models.billing.PurchaseInfo

fun PurchaseInfo.toBillingServerPurchase(isSubscription: Boolean) =
    BillingServerPurchase(
        productId = productId,
        purchaseToken = purchaseToken,
        isSubscription = isSubscription,
    )
