/*
 * Asks the billing repository, on the io dispatcher, whether a trial can be used for the given
 * product id, and returns its answer unchanged.
 */
package org.cyridex.aiart.usecases.cases.billing

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IBillingRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

internal class CanUseTrialUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val billingRepository: IBillingRepository,
) : ICanUseTrialUseCase {

    override suspend fun invoke(productId: String): Boolean = withContext(dispatchersProvider.io) {
        billingRepository.canUseTrial(productId)
    }
}
