/*
 * Reports a purchase to the billing server through an in-app entry and a subscription entry, both
 * taking PurchaseInfo.
 */
package org.cyridex.aiart.interactors.interactors.billing_server

import org.cyridex.aiart.models.billing.PurchaseInfo

interface IBillingServerInteractor {
    suspend fun sendPurchaseInfoInApp(purchaseInfo: PurchaseInfo)
    suspend fun sendPurchaseInfoSubs(purchaseInfo: PurchaseInfo)
}
