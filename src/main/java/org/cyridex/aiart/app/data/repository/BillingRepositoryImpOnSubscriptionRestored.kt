/*
 * Handles a restored subscription. It emits the premium state and then the SKU info built from the
 * SKU and token.
 */
package org.cyridex.aiart.app.data.repository

import g.PurchaseRecord
import org.cyridex.aiart.app.repository.IBillingRepository

private suspend fun BillingRepositoryImp.onSubscriptionRestored(
    purchaseInfo: PurchaseRecord,
) {
    // Unlike a new purchase, there is no purchase sync and no success event.
    _premiumState.emit(IBillingRepository.PremiumState.PREMIUM)

    _subscriptionSkuInfo.emit(purchaseInfo.sku.toDomain(purchaseInfo.token))
}
