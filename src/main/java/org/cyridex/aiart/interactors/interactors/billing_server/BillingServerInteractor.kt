/*
 * Sends purchase records to the billing server repository. Each entry point converts its
 * PurchaseInfo with the shared mapper. The in-app and subscription paths differ only in the
 * isSubscription flag they pass.
 */
package org.cyridex.aiart.interactors.interactors.billing_server

import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.api.IBillingServerRepository

class BillingServerInteractor(
    private val billingServerRepository: IBillingServerRepository,
) : IBillingServerInteractor {

    /**
     * The in-app path sends the mapped purchase with isSubscription set to false.
     */
    override suspend fun sendPurchaseInfoInApp(purchaseInfo: PurchaseInfo) {
        billingServerRepository.sendPurchaseInfo(
            purchaseInfo.toBillingServerPurchase(
                isSubscription = false,
            )
        )
    }

    override suspend fun sendPurchaseInfoSubs(purchaseInfo: PurchaseInfo) {
        billingServerRepository.sendPurchaseInfo(
            purchaseInfo.toBillingServerPurchase(
                isSubscription = true,
            )
        )
    }
}
