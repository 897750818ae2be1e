/*
 * Starts remote configuration setup by passing the caller's completion callback directly to the
 * repository's init.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

class RemoteConfigInitUseCase(
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IRemoteConfigInitUseCase {
    override fun invoke(onCompleteListener: () -> Unit) {
        remoteConfigRepository.init(onCompleteListener)
    }
}
