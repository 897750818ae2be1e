/*
 * Looks up a product's info by id across the billing repository's three product maps, on the
 * provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.billing.ProductInfo
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetProductInfoUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val billingRepository: IBillingRepository
) : IGetProductInfoUseCase {
    /**
     * Checks subscriptions, then lifetime, then other products, reading each map's current value;
     * the first hit wins, so an id in two maps resolves to the earlier one, and an id in none
     * gives null.
     */
    private fun getProductInfoById(productId: String): ProductInfo? =
        billingRepository.subscriptionsInfo.value[productId]
            ?: billingRepository.lifetimeInfo.value[productId]
            ?: billingRepository.someProductInfo.value[productId]

    override suspend fun invoke(productId: String): ProductInfo? = withContext(dispatchersProvider.io) {
        getProductInfoById(productId)
    }
}
