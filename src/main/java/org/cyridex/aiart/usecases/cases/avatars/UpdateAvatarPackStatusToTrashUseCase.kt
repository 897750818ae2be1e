/*
 * Marks one avatar pack as trashed by asking the pack repository, on the IO dispatcher, to set
 * that pack's status to TRASH.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdateAvatarPackStatusToTrashUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarRepository: IAvatarsPackRepository,
) : IUpdateAvatarPackStatusToTrashUseCase {
    override suspend operator fun invoke(packId: AvatarPackId) {
        withContext(dispatchersProvider.io) {
            // Only this pack's status changes, and its current status is not checked here first.
            avatarRepository.updatePackStatus(packId, AvatarPack.Status.TRASH)
        }
    }
}
