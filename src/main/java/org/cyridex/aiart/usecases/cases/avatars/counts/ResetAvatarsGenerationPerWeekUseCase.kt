/*
 * Resets the pack repository's weekly avatar generation tracking on the IO dispatcher; the
 * repository decides what the reset clears.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class ResetAvatarsGenerationPerWeekUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IResetAvatarsGenerationPerWeekUseCase {

    override suspend fun invoke() {
        // The caller resumes only after the reset call returns.
        withContext(dispatchersProvider.io) {
            avatarsPackRepository.resetAvatarsGenerationPerWeek()
        }
    }
}
