package org.cyridex.aiart.app.data.repository

import g.PurchaseRecord
import org.cyridex.aiart.app.data.model.billing.PurchaseInfo
import org.cyridex.aiart.app.repository.IBillingRepository

private suspend fun BillingRepositoryImp.onSubscriptionPurchased(
    purchaseInfo: PurchaseRecord,
) {
    qonversionAnalytics.syncPurchases()

    _premiumState.emit(IBillingRepository.PremiumState.PREMIUM)

    val purchasesEvent: PurchaseInfo = purchaseInfo.toDomain()
    _subscriptionPurchaseEventSuccess.emit(purchasesEvent)

    // The SKU is mapped together with the purchase token.
    _subscriptionSkuInfo.emit(purchaseInfo.sku.toDomain(purchaseInfo.token))
}
