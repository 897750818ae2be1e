/*
 * Returns the TikTok link from the remote config repository, read directly on the caller's thread.
 */
package org.cyridex.aiart.usecases.cases.links

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

internal class GetTiktokLinkUseCase(
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IGetTiktokLinkUseCase {

    override fun invoke(): String {
        return remoteConfigRepository.tiktokLink
    }
}
