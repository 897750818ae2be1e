/*
 * Reads the non-trial subscription flag from the remote config repository on every call, with no
 * caching here.
 */
package org.cyridex.aiart.usecases.cases.subscriptions

import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

internal class IsNonTrialEnabledUseCase(
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IIsNonTrialEnabledUseCase {
    override fun invoke(): Boolean {
        return remoteConfigRepository.isNonTrialSubscriptionEnabled
    }
}
