/*
 * Handles a subscription purchase by syncing purchases with analytics, setting Premium from the
 * purchase's subscription, then emitting a success event. The state is set before the emit, so
 * observers of the event see Premium.
 */
package org.cyridex.aiart.repositories.impl

import billing.PurchaseDetails
import org.cyridex.aiart.models.billing.PremiumState

internal suspend fun BillingRepositoryImp.subscriptionPurchasedAction(
    purchaseInfo: PurchaseDetails
) {
    qonversionAnalytics.syncPurchases()

    _premiumState.value = PremiumState.Premium(purchaseInfo.subscription.toDomain())
    _subscriptionPurchaseEventSuccess.emit(purchaseInfo.toDomain())
}
