/*
 * Returns the minimum supported version held by the remote config repository, unchanged and on the
 * caller's dispatcher.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

class GetMinSupportedVersionUseCase(
    private val remoteConfigRepository: IRemoteConfigRepository
) : IGetMinSupportedVersionUseCase {

    override suspend fun invoke(): Int {
        return remoteConfigRepository.minSupportedVersion
    }
}
