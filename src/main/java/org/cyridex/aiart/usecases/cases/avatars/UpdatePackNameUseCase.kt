/*
 * Gives a pack a numeric name from how many full packs are available. Reading the packs, counting
 * them and writing the name all run in one io-dispatcher block.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackName
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdatePackNameUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IUpdatePackNameUseCase {
    override suspend operator fun invoke(id: AvatarPackId) {
        withContext(dispatchersProvider.io) {
            // Fetches every pack whose status is not in AvatarPack.unavailableStatuses.
            val packs = avatarsPackRepository.getAvatarPackWithoutStatuses(
                AvatarPack.unavailableStatuses
            )
            // Only packs of type FULL are counted, so packs of other types don't raise the number.
            val count = packs.count {
                it.type == AvatarPack.Type.FULL
            }
            // The pack is named by its ordinal among the available full packs
            avatarsPackRepository.updatePackName(
                id,
                AvatarPackName((count + 1).toString()).value,
            )
        }
    }
}
