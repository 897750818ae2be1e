/*
 * Sets the premium state to PREMIUM, then publishes the converted purchase as both the lifetime
 * purchase and a purchase-success event.
 */
package org.cyridex.aiart.app.data.repository

import billing.PurchaseRecord
import org.cyridex.aiart.app.repository.IBillingRepository

internal suspend fun BillingRepositoryImp.emitProductPurchased(
    purchaseInfo: PurchaseRecord,
) {
    val info = purchaseInfo.toDomain()
    _premiumState.emit(IBillingRepository.PremiumState.PREMIUM)
    _lifetimeProductPurchased.emit(info)
    _productPurchaseEventSuccess.emit(info)
}
