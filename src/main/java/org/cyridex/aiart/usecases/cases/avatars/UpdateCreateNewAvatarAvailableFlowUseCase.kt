/*
 * Publishes whether a new avatar can be created: each emission of packs with complete images maps
 * to true only if every FULL pack allows creating one.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdateCreateNewAvatarAvailableFlowUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IUpdateCreateNewAvatarAvailableFlowUseCase {
    override suspend operator fun invoke(): Flow<Boolean> {
        // With no FULL packs, all() returns true. For example, packs FULL(true) and FULL(false)
        // give false, and non-FULL packs are ignored.
        return avatarsPackRepository.avatarPacksWithCompleteImagesFlow.map { avatarsPacks ->
            avatarsPacks
                .filter { it.avatarPack.type == AvatarPack.Type.FULL }
                .all { it.avatarPack.isCreateNewAvatarAvailable }
        }.flowOn(dispatchersProvider.io)
    }
}
