/*
 * Exposes the repository's successful purchase events for some products as a flow of
 * PurchaseCompleted results, wrapping each event one to one with no filtering or combining.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class CollectPurchaseSomeProductUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val billingRepository: IBillingRepository,
) : ICollectPurchaseSomeProductUseCase {

    /**
     * Only obtaining the flow runs on io; its events are collected in the collector's own context.
     */
    override suspend fun invoke(): Flow<ICollectPurchaseSomeProductUseCase.Result> {
        return withContext(dispatchersProvider.io) {
            // The map is lazy, so events are wrapped only as a collector receives them.
            billingRepository.someProductPurchaseEventSuccess
                .map { ICollectPurchaseSomeProductUseCase.Result.PurchaseCompleted(it) }
        }
    }

}
