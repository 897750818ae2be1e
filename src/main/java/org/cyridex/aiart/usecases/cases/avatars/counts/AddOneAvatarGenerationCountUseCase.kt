/*
 * Grants one avatar generation on the IO dispatcher, but only when the count repository reports no
 * count yet, so a call made while a count exists leaves it unchanged.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class AddOneAvatarGenerationCountUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarCountRepository: IAvatarGenerationCountRepository,
) : IAddOneAvatarGenerationCountUseCase {

    override suspend fun invoke() = withContext(dispatchersProvider.io) {
        // Repeated calls add nothing once a count is reported.
        if (!avatarCountRepository.hasAvatarGenerationsCount()) {
            avatarCountRepository.addAvatarGenerationsCount(1)
        }
    }
}
