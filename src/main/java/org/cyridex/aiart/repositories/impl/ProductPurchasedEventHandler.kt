package org.cyridex.aiart.repositories.impl

import o4.BillingPurchase

/**
 * Handles the event when a product is purchased.
 * It emits a successful purchase event through the repository.
 */
internal class ProductPurchasedEventHandler(
    private val repository: BillingRepositoryImp,
    private val purchaseInfo: BillingPurchase
) {
    /**
     * Only the success event is emitted here; premium state and lifetime product are left
     * untouched.
     */
    suspend operator fun invoke() {
        val info = repository.toDomain(purchaseInfo)
        repository._productPurchaseEventSuccess.emit(info)
    }
}
