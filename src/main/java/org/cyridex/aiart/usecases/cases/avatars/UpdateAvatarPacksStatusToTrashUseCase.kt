/*
 * Moves every unfinished pack, meaning one still NOT_PROCESSED or UPLOAD_PHOTOS_STARTED, to TRASH
 * on the IO dispatcher in two repository steps: a status query, then one bulk status update.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdateAvatarPacksStatusToTrashUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarRepository: IAvatarsPackRepository,
) : IUpdateAvatarPacksStatusToTrashUseCase {

    override suspend operator fun invoke() {
        withContext(dispatchersProvider.io) {
            val notCompleteAvatarsPacks = avatarRepository.getAvatarPackWithStatuses(
                listOf(
                    AvatarPack.Status.NOT_PROCESSED,
                    AvatarPack.Status.UPLOAD_PHOTOS_STARTED,
                ),
            )
            // If no pack matches, the update gets an empty id list.
            avatarRepository.updatePacksStatus(
                ids = notCompleteAvatarsPacks.map { it.id },
                status = AvatarPack.Status.TRASH,
            )
        }
    }
}
