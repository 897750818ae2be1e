/*
 * Creates and persists a new full avatar pack in the not-processed state, stamped with the current
 * date and time, and returns the id produced by the save. The work runs on the IO dispatcher. The
 * pack is built in memory first and then handed to the repository in a single save call.
 */
package org.cyridex.aiart.usecases.cases.avatars

import java.util.Calendar
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class CreateNotProcessedFullPackUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
    private val dateRepository: IDateRepository,
) : ICreateNotProcessedFullPackUseCase {

    override suspend fun invoke(): AvatarPackId {
        return withContext(dispatchersProvider.io) {
            val timestamp = dateRepository.getCurrentDateAndTime()

            val notProcessedPriorityPack = createNotProcessedFullPack(timestamp)

            avatarsPackRepository.savePack(notProcessedPriorityPack)
        }
    }

    private fun createNotProcessedFullPack(timestamp: Calendar): AvatarPack {
        // Estimated time is fixed at 0 and preview path at null, so only the timestamp varies
        // between calls.
        return AvatarPack(
            timestamp = timestamp,
            estimatedTime = AvatarPackEstimatedTime(value = 0),
            type = AvatarPack.Type.FULL,
            status = AvatarPack.Status.NOT_PROCESSED,
            previewPath = null,
        )
    }
}
