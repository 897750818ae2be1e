/*
 * Streams the welcome-avatars-shown flag from the first-launch repository, moving the upstream
 * work onto the provider's io dispatcher.
 */
package org.cyridex.aiart.usecases.cases.avatars.welcome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class WelcomeAvatarsWasShownFlowUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val firstLaunchRepository: IFirstLaunchRepository,
) : IWelcomeAvatarsWasShownFlowUseCase {

    /**
     * flowOn changes only the upstream context, so collectors still receive values in their own
     * context.
     */
    override operator fun invoke(): Flow<Boolean> = firstLaunchRepository
        .welcomeAvatarsWasShownFlow()
        .flowOn(dispatchersProvider.io)
}
