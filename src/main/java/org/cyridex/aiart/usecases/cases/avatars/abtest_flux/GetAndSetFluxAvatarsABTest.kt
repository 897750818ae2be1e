/*
 * Reads the stored avatars A/B test group and, if it is still NONE, assigns one: a true remote
 * config flag gives FLUX, false gives DEFAULT. The choice is saved before it is returned, so later
 * calls return it without reading the flag again.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

class GetAndSetFluxAvatarsABTest(
    private val avatarsPackRepository: IAvatarsPackRepository,
    private val remoteConfigRepository: IRemoteConfigRepository
) : IGetAndSetFluxAvatarsABTestUseCase {

    override suspend fun invoke(): AvatarsServiceABTestGroup {
        val getGroup = avatarsPackRepository.getAvatarsServiceABTestGroup()
        // NONE means no group yet; any other stored group wins over the current flag value.
        if (getGroup != AvatarsServiceABTestGroup.NONE) return getGroup
        // No group stored yet: assign one from the remote config and persist it
        val value = remoteConfigRepository.avatarFluxTest
        if (value) {
            avatarsPackRepository.setAvatarsServiceABTestGroup(AvatarsServiceABTestGroup.FLUX)
            return AvatarsServiceABTestGroup.FLUX
        } else {
            avatarsPackRepository.setAvatarsServiceABTestGroup(AvatarsServiceABTestGroup.DEFAULT)
            return AvatarsServiceABTestGroup.DEFAULT
        }
    }
}
