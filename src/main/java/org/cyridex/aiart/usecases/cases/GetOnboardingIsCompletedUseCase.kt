/*
 * Asks the first-launch repository whether onboarding has been completed. The call is made on the
 * provider's io dispatcher and the flag is returned unchanged to the caller.
 */
package org.cyridex.aiart.usecases.cases

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetOnboardingIsCompletedUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val firstLaunchRepository: IFirstLaunchRepository
) : IGetOnboardingIsCompletedUseCase {

    override suspend fun invoke(): Boolean {
        return withContext(dispatchersProvider.io) {
            firstLaunchRepository.isOnboardingCompleted()
        }
    }
}
