/*
 * Hands out the repository's stream of avatar generation counts, with the upstream work moved to
 * the IO dispatcher.
 */
package org.cyridex.aiart.usecases.cases.avatars.counts

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.cyridex.aiart.repositories.api.IAvatarGenerationCountRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetAvatarGenerationCountFlowUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarGenerationCountRepository: IAvatarGenerationCountRepository,
) : IGetAvatarGenerationCountFlowUseCase {

    override suspend fun invoke(): Flow<Int> {
        // flowOn shifts only the upstream repository flow, so each collector still receives values
        // in its own coroutine context.
        return avatarGenerationCountRepository.avatarGenerationCountFlow()
            .flowOn(dispatchersProvider.io)
    }

}
