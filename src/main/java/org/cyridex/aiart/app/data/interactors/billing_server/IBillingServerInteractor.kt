/*
 * Declares two suspending calls that report a purchase, one for in-app products and one for
 * subscriptions.
 */
package org.cyridex.aiart.app.data.interactors.billing_server

import org.cyridex.aiart.app.data.model.billing.PurchaseInfo

interface IBillingServerInteractor {
    suspend fun sendPurchaseInfoInApp(purchaseInfo: PurchaseInfo)
    suspend fun sendPurchaseInfoSubscription(purchaseInfo: PurchaseInfo)
}
