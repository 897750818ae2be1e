package org.cyridex.aiart.repositories.impl

import o4.BillingPurchase
import org.cyridex.aiart.models.billing.PremiumState

/**
 * Handles the event when a product is purchased.
 * It updates the premium state and the lifetime purchased product, then emits a product purchase success event.
 */
internal class ProductPurchasedHandler(
    private val repository: BillingRepositoryImp,
    private val purchaseInfo: BillingPurchase
) {
    /**
     * The premium state is emitted before the success event, so a collector reacting to success
     * can already read the new premium state.
     */
    suspend operator fun invoke() {
        val info = repository.toDomain(purchaseInfo)
        // Premium info is taken from the purchase itself rather than from any earlier repository
        // state.
        val premium = PremiumState.Premium(repository.toDomain(purchaseInfo.premiumInfo))
        repository._premiumState.emit(premium)
        repository._lifetimeProductPurchased.emit(info)
        repository._productPurchaseEventSuccess.emit(info)
    }
}
