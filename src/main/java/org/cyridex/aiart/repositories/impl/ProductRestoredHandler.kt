package org.cyridex.aiart.repositories.impl

import o4.BillingPurchase
import org.cyridex.aiart.models.billing.PremiumState

/**
 * Handles the event when a product is restored.
 * It updates the premium state and the lifetime purchased product.
 */
internal class ProductRestoredHandler(
    private val repository: BillingRepositoryImp,
    private val purchaseInfo: BillingPurchase
) {
    /**
     * Restoring grants premium and records the lifetime product but emits no purchase success
     * event, so purchase-success listeners are not triggered.
     */
    suspend operator fun invoke() {
        val premium = PremiumState.Premium(repository.toDomain(purchaseInfo.premiumInfo))
        repository._premiumState.emit(premium)

        val info = repository.toDomain(purchaseInfo)
        repository._lifetimeProductPurchased.emit(info)
    }
}
