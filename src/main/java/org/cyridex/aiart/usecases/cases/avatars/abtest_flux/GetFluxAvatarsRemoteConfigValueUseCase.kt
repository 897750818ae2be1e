/*
 * Exposes the remote config flag that picks the avatars A/B test group, reading it directly
 * without storing anything.
 */
package org.cyridex.aiart.usecases.cases.avatars.abtest_flux

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

class GetFluxAvatarsRemoteConfigValueUseCase(
    private val remoteConfigRepository: IRemoteConfigRepository
) : IGetFluxAvatarsRemoteConfigValueUseCase {

    override suspend fun invoke(): Boolean {
        return remoteConfigRepository.avatarFluxTest
    }
}
