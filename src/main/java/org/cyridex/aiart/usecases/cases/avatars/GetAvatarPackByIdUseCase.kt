/*
 * Fetches an avatar pack by id from the pack repository on the IO dispatcher and returns it as
 * non-null.
 */
package org.cyridex.aiart.usecases.cases.avatars

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class GetAvatarPackByIdUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IGetAvatarPackByIdUseCase {
    override suspend fun invoke(id: AvatarPackId): AvatarPack = withContext(dispatchersProvider.io) {
        // The caller must pass an id the repository knows, because a null result throws
        // NullPointerException here.
        return@withContext avatarsPackRepository.getAvatarPackById(id)!!
    }
}
