/*
 * Adds one to the stored avatar generation count by calling the repository inside the provider's
 * io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class IncrementAvatarPacksCountUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarCountRepository: IAvatarGenerationCountRepository,
) : IIncrementAvatarPacksCountUseCase {

    /**
     * Each call adds exactly 1, so two calls raise the stored count by 2.
     */
    override suspend fun invoke() = withContext(dispatchersProvider.io) {
        avatarCountRepository.addAvatarGenerationsCount(1)
    }
}
