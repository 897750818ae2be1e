/*
 * Stores whether the user should be told about failed avatars by writing the flag to the
 * notify-user repository on the IO dispatcher.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarsNotifyUserRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class SetNeedShowSomethingWrongMessageByAvatarsUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsNotifyUserRepository: IAvatarsNotifyUserRepository,
) : ISetNeedShowSomethingWrongMessageByAvatarsUseCase {
    override suspend operator fun invoke(value: Boolean) {
        // The repository write runs off the caller's thread, and invoke suspends until it
        // finishes.
        withContext(dispatchersProvider.io) {
            avatarsNotifyUserRepository.setNotifyUserAboutFailAvatars(value = value)
        }
    }
}
