/*
 * Reads the weekly avatar generation figure from the pack repository on the IO dispatcher and
 * returns it to the caller unchanged.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetAvatarsGeneratedPerWeekUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IGetAvatarsGeneratedPerWeekUseCase {

    override suspend fun invoke(): Int {
        // The caller suspends until the read finishes, then resumes with the Int.
        return withContext(dispatchersProvider.io) {
            avatarsPackRepository.getAvatarsGenerationPerWeek()
        }
    }
}
