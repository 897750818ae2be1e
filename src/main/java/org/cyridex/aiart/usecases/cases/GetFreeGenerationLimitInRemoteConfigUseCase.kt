/*
 * Returns the free generation limit read from the remote config repository, unchanged, without
 * switching dispatcher.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

class GetFreeGenerationLimitInRemoteConfigUseCase(
    private val remoteConfigRepository: IRemoteConfigRepository
) : IGetFreeGenerationLimitInRemoteConfigUseCase {

    override suspend fun invoke(): Int {
        return remoteConfigRepository.freeGenerationLimit
    }
}
