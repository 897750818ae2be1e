/*
 * Returns the Instagram link from the remote config repository, read on the caller's thread with
 * no dispatcher switch.
 */
package org.cyridex.aiart.usecases.cases.links

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

internal class GetInstagramLinkUseCase(
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IGetInstagramLinkUseCase {

    override fun invoke(): String {
        return remoteConfigRepository.instagramLink
    }
}
