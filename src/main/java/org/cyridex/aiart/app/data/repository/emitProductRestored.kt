/*
 * Sets PREMIUM and republishes a restored purchase as the lifetime purchase, but emits no
 * purchase-success event.
 */
package org.cyridex.aiart.app.data.repository

import billing.PurchaseRecord
import org.cyridex.aiart.app.repository.IBillingRepository

internal suspend fun BillingRepositoryImp.emitProductRestored(
    purchaseInfo: PurchaseRecord,
) {
    _premiumState.emit(IBillingRepository.PremiumState.PREMIUM)

    val info = purchaseInfo.toDomain()
    _lifetimeProductPurchased.emit(info)
}
