/*
 * Turns successful subscription purchase events into PurchaseCompleted results, but emits them
 * only once the premium flag has reported true.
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

internal class CollectPurchaseSubscriptionUseCase(
  private val dispatchersProvider: IDispatchersUseCasesProvider,
  private val premiumRepository: IPremiumRepository,
  private val billingRepository: IBillingRepository,
) : ICollectPurchaseSubscriptionUseCase {
  override suspend fun invoke(): Flow<ICollectPurchaseSubscriptionUseCase.Result> = withContext(dispatchersProvider.io) {
    // combine emits nothing until both flows have produced a value, then reuses the latest value
    // of each. A purchase event that arrives before premium turns true is held until it does.
    // False values are filtered out, so they never withdraw an earlier true. Each further true
    // emission re-emits the latest purchase info.
    combine(
      premiumRepository.isPremiumFlow.filter { it },
      billingRepository.subscriptionPurchaseEventSuccess
    ) { _, purchaseInfo -> purchaseInfo }
      .map { ICollectPurchaseSubscriptionUseCase.Result.PurchaseCompleted(it) }
  }
}
