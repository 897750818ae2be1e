package org.cyridex.aiart.repositories.impl

import o4.BillingPurchase

/**
 * Handles the event when a product is consumed.
 * It emits a successful consumed event through the repository.
 */
internal class ProductConsumedHandler(
    private val repository: BillingRepositoryImp,
    private val purchaseInfo: BillingPurchase
) {
    /**
     * This only reports success; it leaves premium state and purchased products unchanged after
     * consumption.
     */
    suspend operator fun invoke() {
        val info = repository.toDomain(purchaseInfo)
        repository._productConsumedEventSuccess.emit(info)
    }
}
