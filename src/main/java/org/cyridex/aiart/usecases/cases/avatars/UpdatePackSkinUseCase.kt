/*
 * Stores a pack's skin through the pack repository, switching to the provider's io dispatcher.
 * invoke suspends until the update returns.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdatePackSkinUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IUpdatePackSkinUseCase {
    override suspend operator fun invoke(id: AvatarPackId, skin: AvatarPack.Skin) {
        // The skin value goes to updatePackSkin unchanged.
        withContext(dispatchersProvider.io) {
            avatarsPackRepository.updatePackSkin(id, skin)
        }
    }
}
