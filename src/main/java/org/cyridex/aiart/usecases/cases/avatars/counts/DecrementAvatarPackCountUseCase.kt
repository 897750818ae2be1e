/*
 * Removes one avatar generation on the IO dispatcher, but only when the repository reports a
 * count, so a call made with no count does nothing.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class DecrementAvatarPackCountUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarCountRepository: IAvatarGenerationCountRepository,
) : IDecrementAvatarPackCountUseCase {

    override suspend fun invoke() = withContext(dispatchersProvider.io) {
        // Removal is skipped entirely when no count is reported.
        if (avatarCountRepository.hasAvatarGenerationsCount()) {
            avatarCountRepository.removeOneAvatarGenerationCount()
        }
    }
}
