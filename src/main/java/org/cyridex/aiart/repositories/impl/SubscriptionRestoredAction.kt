/*
 * Sets the premium state to Premium from the restored purchase's subscription; unlike a purchase,
 * it neither syncs analytics nor emits an event.
 */
package org.cyridex.aiart.repositories.impl

import billing.PurchaseDetails
import org.cyridex.aiart.models.billing.PremiumState

internal suspend fun BillingRepositoryImp.subscriptionRestoredAction(
    purchaseInfo: PurchaseDetails
) {
    _premiumState.value = PremiumState.Premium(purchaseInfo.subscription.toDomain())
}
