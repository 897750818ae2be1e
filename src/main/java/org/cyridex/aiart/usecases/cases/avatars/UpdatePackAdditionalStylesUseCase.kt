/*
 * Stores a pack's list of additional style ids through the pack repository. The call runs on the
 * provider's io dispatcher instead of the caller's dispatcher.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdatePackAdditionalStylesUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IUpdatePackAdditionalStylesUseCase {
    override suspend operator fun invoke(id: AvatarPackId, additionalStyles: List<AvatarStyleId>) {
        // withContext suspends invoke until the repository update returns, so callers resume only
        // after the write.
        withContext(dispatchersProvider.io) {
            avatarsPackRepository.updateAdditionalStyles(id, additionalStyles)
        }
    }
}
