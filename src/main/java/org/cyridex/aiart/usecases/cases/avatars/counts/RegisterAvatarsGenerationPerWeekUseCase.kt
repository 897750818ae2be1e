/*
 * Records weekly avatar generation through the pack repository, running the write on the IO
 * dispatcher and returning nothing to the caller.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class RegisterAvatarsGenerationPerWeekUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IRegisterAvatarsGenerationPerWeekUseCase {

    override suspend fun invoke() {
        // The caller resumes only once the repository call has completed.
        withContext(dispatchersProvider.io) {
            avatarsPackRepository.registerAvatarsGenerationPerWeek()
        }
    }
}
