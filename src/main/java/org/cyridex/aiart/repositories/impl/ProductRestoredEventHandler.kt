package org.cyridex.aiart.repositories.impl

import o4.BillingPurchase

/**
 * Handles the event when a product is restored.
 * It updates the purchased product in the repository.
 */
internal class ProductRestoredEventHandler(
    private val repository: BillingRepositoryImp,
    private val purchaseInfo: BillingPurchase
) {
    /**
     * The restored product goes to the general purchased-product flow, not the lifetime flow, and
     * premium state is left unchanged.
     */
    suspend operator fun invoke() {
        val info = repository.toDomain(purchaseInfo)
        repository._someProductPurchased.emit(info)
    }
}
