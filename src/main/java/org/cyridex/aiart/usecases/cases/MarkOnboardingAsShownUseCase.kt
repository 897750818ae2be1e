/*
 * Marks onboarding as completed through the first-launch repository, moving the call onto the
 * provider's IO dispatcher.
 */
package org.cyridex.aiart.usecases.cases

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class MarkOnboardingAsShownUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val firstLaunchRepository: IFirstLaunchRepository,
) : IMarkOnboardingAsShownUseCase {

    /**
     * The caller suspends until the repository call returns on the IO dispatcher.
     */
    override suspend operator fun invoke(): Unit = withContext(dispatchersProvider.io) {
        firstLaunchRepository.markOnboardingAsCompleted()
    }
}
