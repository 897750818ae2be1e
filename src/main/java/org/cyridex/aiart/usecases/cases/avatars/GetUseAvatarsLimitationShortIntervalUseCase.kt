/*
 * Reads the short-interval limitation flag from the pack repository on the IO dispatcher and
 * returns it unchanged.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetUseAvatarsLimitationShortIntervalUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IGetUseAvatarsLimitationShortIntervalUseCase {
    /**
     * withContext runs the repository read on the IO dispatcher, not on the dispatcher of the
     * calling coroutine.
     */
    override suspend fun invoke(): Boolean = withContext(dispatchersProvider.io) {
        return@withContext avatarsPackRepository.getUseAvatarsLimitationShortInterval()
    }
}
