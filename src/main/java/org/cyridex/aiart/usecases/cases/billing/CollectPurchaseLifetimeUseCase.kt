/*
 * Builds a flow that emits a PurchaseCompleted result for each successful lifetime purchase event,
 * but only once premium has been reported true. Building the flow runs on io, while its events are
 * collected in the collector's own context.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.billing.PurchaseInfo
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class CollectPurchaseLifetimeUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val premiumRepository: IPremiumRepository,
    private val billingRepository: IBillingRepository,
) : ICollectPurchaseLifetimeUseCase {

    override suspend fun invoke(): Flow<ICollectPurchaseLifetimeUseCase.Result> {
        return withContext(dispatchersProvider.io) {
            // Combine waits until both sources have emitted once, then re-emits the latest
            // purchase whenever either source emits. False premium values are filtered out, so a
            // later loss of premium does not stop emissions.
            combine(
                premiumRepository.isPremiumFlow.filter { it },
                billingRepository.lifetimePurchaseEventSuccess
            ) { _, purchase ->
                purchase
            }.map { ICollectPurchaseLifetimeUseCase.Result.PurchaseCompleted(it) }
        }
    }

}
