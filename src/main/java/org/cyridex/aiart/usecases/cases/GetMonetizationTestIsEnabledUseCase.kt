/*
 * Reports whether the new monetization test is enabled by asking the repository on the provider's
 * io dispatcher.
 */
package org.cyridex.aiart.usecases.cases

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAbTestMonetizationRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetMonetizationTestIsEnabledUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val abTestMonetizationRepository: IAbTestMonetizationRepository
) : IGetMonetizationTestIsEnabledUseCase {
    override suspend fun invoke(): Boolean {
        // withContext suspends the caller until the repository answers, so the lookup runs off the
        // caller's own dispatcher.
        return withContext(dispatchersProvider.io) {
            abTestMonetizationRepository.isNewMonetizationEnabled()
        }
    }
}
