/*
 * Returns true only when the stored avatars A/B test group is FLUX; NONE or DEFAULT gives false,
 * and this class never assigns a group.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository

class IsFluxAvatarsABTestEnabledUseCase(
    private val avatarsPackRepository: IAvatarsPackRepository
) : IIsFluxAvatarsABTestEnabledUseCase {

    override suspend fun invoke(): Boolean {
        return avatarsPackRepository.getAvatarsServiceABTestGroup() ==
                AvatarsServiceABTestGroup.FLUX
    }
}
