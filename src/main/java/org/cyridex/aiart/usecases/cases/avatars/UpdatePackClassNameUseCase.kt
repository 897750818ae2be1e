/*
 * Sets a pack's class name by handing it to the pack repository on the io dispatcher. invoke
 * suspends and returns only after the repository call completes.
 */
package org.cyridex.aiart.usecases.cases.avatars

import org.cyridex.aiart.models.avatar.AvatarPackId
import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider

class UpdatePackClassNameUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val avatarsPackRepository: IAvatarsPackRepository,
) : IUpdatePackClassNameUseCase {
    override suspend operator fun invoke(id: AvatarPackId, className: AvatarPack.ClassName) {
        withContext(dispatchersProvider.io) {
            // The id and className are passed through unchanged.
            avatarsPackRepository.updatePackClassName(id, className)
        }
    }
}
