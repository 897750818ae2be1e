/*
 * Passes the premium state, the premium flag and the billing-unavailable reset straight through to
 * the repository; only the isPremium flow gains flowOn, so its upstream collection runs on the IO
 * dispatcher.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.flowOn
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.repositories.api.IPremiumRepository

class PremiumInteractor(
    dispatchersProvider: IDispatchersInteractorsProvider,
    private val premiumRepository: IPremiumRepository,
) : IPremiumInteractor {

    override val premiumState =
        premiumRepository.premiumState

    override val isPremiumFlow =
        premiumRepository.isPremiumFlow.flowOn(dispatchersProvider.io)

    override fun resetPremiumStateIfBillingUnavailable() {
        premiumRepository.resetPremiumStateIfBillingUnavailable()
    }

    override val isPremium = premiumRepository.isPremium
}
