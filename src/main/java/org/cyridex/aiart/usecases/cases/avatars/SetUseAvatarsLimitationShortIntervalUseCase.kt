/*
 * Saves the flag that selects the short interval for avatar limitation into the pack repository,
 * running the write on the IO dispatcher.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class SetUseAvatarsLimitationShortIntervalUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : ISetUseAvatarsLimitationShortIntervalUseCase {

    /**
     * With an expression body, the return type is whatever the repository call returns, passed
     * through withContext.
     */
    override suspend fun invoke(value: Boolean) = withContext(dispatchersProvider.io) {
        avatarsPackRepository.setUseAvatarsLimitationShortInterval(value = value)
    }
}
