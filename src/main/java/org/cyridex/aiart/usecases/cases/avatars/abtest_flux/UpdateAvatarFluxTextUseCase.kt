/*
 * Stores the given avatars A/B test group without checking it; storing NONE makes the next
 * get-and-set call pick a group from the flag again.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository

class UpdateAvatarFluxTextUseCase(
    private val avatarsPackRepository: IAvatarsPackRepository
) : IUpdateAvatarFluxTextUseCase {

    override suspend fun invoke(group: AvatarsServiceABTestGroup) {
        avatarsPackRepository.setAvatarsServiceABTestGroup(group)
    }
}
