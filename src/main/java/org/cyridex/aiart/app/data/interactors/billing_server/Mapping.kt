/*
 * Maps a PurchaseInfo to the BillingServerPurchase that the repository sends. The sku becomes
 * productId, the purchase token is passed through, and the caller chooses isSubscription.
 */
package org.cyridex.aiart.app.data.interactors.billing_server

import org.cyridex.aiart.app.data.model.billing.BillingServerPurchase
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo

fun PurchaseInfo.toBillingServerPurchase(isSubscription: Boolean): BillingServerPurchase {
    return BillingServerPurchase(
        productId = this.sku,
        purchaseToken = this.purchaseToken,
        isSubscription = isSubscription,
    )
}
