/*
 * Compares an incoming avatars count with the stored one on the IO dispatcher and saves the new
 * count only when it differs.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class CheckChangeAvatarsCountUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarRepository: IAvatarsPackRepository,
) : ICheckChangeAvatarsCountUseCase {

    // Stores the new count and reports true only when it differs from the saved one
    override suspend fun invoke(count: Int): Boolean {
        return withContext(dispatchersProvider.io) {
            // Example: with 3 stored, a count of 5 writes 5 and returns true. A repeat call with 5
            // then returns false, because the first call already wrote it.
            if (avatarRepository.getCountAvatars() != count) {
                avatarRepository.setCountAvatars(count)
                true
            } else {
                false
            }
        }
    }
}
