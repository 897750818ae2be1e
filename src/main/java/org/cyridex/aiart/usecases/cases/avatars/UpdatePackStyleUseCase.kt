/*
 * Stores a pack's chosen style id through the pack repository on the provider's io dispatcher.
 * invoke suspends until that call returns.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.models.avatar.AvatarStyleId
import kotlinx.coroutines.withContext
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdatePackStyleUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IUpdatePackStyleUseCase {
    /**
     * A null style is passed to the repository unchanged, and updatePackStyle decides what null
     * means.
     */
    override suspend operator fun invoke(id: AvatarPackId, style: AvatarStyleId?) {
        withContext(dispatchersProvider.io) {
            avatarsPackRepository.updatePackStyle(id, style)
        }
    }
}
