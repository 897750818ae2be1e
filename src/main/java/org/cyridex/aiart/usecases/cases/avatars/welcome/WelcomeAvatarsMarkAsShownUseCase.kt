/*
 * Records that the welcome avatars were shown by writing true to the first-launch repository on
 * the provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.avatars.welcome

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class WelcomeAvatarsMarkAsShownUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val firstLaunchRepository: IFirstLaunchRepository,
) : IWelcomeAvatarsMarkAsShownUseCase {

    /**
     * withContext suspends the caller until the repository write returns.
     */
    override suspend operator fun invoke() = withContext(dispatchersProvider.io) {
        firstLaunchRepository.setWelcomeAvatarsWasShown(value = true)
    }
}
