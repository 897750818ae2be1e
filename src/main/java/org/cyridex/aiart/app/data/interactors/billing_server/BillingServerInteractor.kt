/*
 * Sends purchase details to the billing server repository and marks each one as a one-time in-app
 * purchase or a subscription. Both methods convert the PurchaseInfo with the shared mapping
 * function. They differ only in the flag they pass, and each suspends until the repository call
 * returns.
 */
package org.cyridex.aiart.app.data.interactors.billing_server

import org.cyridex.aiart.app.data.model.billing.PurchaseInfo
import org.cyridex.aiart.app.repository.IBillingServerRepository

class BillingServerInteractor(
    private val billingServerRepository: IBillingServerRepository,
) : IBillingServerInteractor {
    override suspend fun sendPurchaseInfoInApp(purchaseInfo: PurchaseInfo) {
        val billingServerPurchase = purchaseInfo.toBillingServerPurchase(isSubscription = false)
        billingServerRepository.sendPurchaseInfo(billingServerPurchase)
    }

    override suspend fun sendPurchaseInfoSubscription(purchaseInfo: PurchaseInfo) {
        val billingServerPurchase = purchaseInfo.toBillingServerPurchase(isSubscription = true)
        billingServerRepository.sendPurchaseInfo(billingServerPurchase)
    }
}
