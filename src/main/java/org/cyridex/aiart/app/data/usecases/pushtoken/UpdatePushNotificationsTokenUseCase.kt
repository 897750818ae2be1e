/*
 * Passes token updates straight to the repository with the force flag unchanged, so any caching or
 * refresh decision rests entirely with the repository.
 */
package org.cyridex.aiart.app.data.usecases.pushtoken

import org.cyridex.aiart.app.repository.IPushNotificationsTokenRepository

class UpdatePushNotificationsTokenUseCase(
    private val pushNotificationsTokenRepository: IPushNotificationsTokenRepository
) : IUpdatePushNotificationsTokenUseCase {

    override suspend operator fun invoke(forceRefresh: Boolean) {
        pushNotificationsTokenRepository.updateToken(forceRefresh = forceRefresh)
    }
}
