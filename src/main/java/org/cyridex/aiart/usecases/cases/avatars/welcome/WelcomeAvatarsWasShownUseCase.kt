/*
 * Reads the welcome-avatars-shown flag once from the first-launch repository, running the read on
 * the provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.avatars.welcome

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class WelcomeAvatarsWasShownUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val firstLaunchRepository: IFirstLaunchRepository,
) : IWelcomeAvatarsWasShownUseCase {

    /**
     * The repository's Boolean is returned to the caller after withContext switches back to the
     * caller's context.
     */
    override suspend operator fun invoke() = withContext(dispatchersProvider.io) {
        firstLaunchRepository.isWelcomeAvatarsWasShown()
    }
}
