/*
 * Turns the premium-status stream into an availability stream, and offers a variant where a
 * special flag overrides it. Premium users get AvailableByPrem and everyone else gets
 * NotAvailable.
 */
package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.repositories.api.IPremiumRepository

class StylesAvailabilityInteractor(
    premiumRepository: IPremiumRepository,
) : IStylesAvailabilityInteractor {

    /**
     * distinctUntilChanged drops repeated equal states, so repeated premium values downstream
     * produce one emission.
     */
    override val availabilityFlow: Flow<Availability> = premiumRepository
        .isPremiumFlow
        .map { isPremiumUser ->
            if (isPremiumUser) {
                Availability.AvailableByPrem
            } else {
                Availability.NotAvailable
            }
        }
        .distinctUntilChanged()

    /**
     * When isSpecialAvailable is true, every upstream emission becomes AvailableWithoutAds(true),
     * whatever the premium state. Emissions still follow the upstream timing.
     */
    override fun availabilityFlow(isSpecialAvailable: Boolean): Flow<Availability> {
        return availabilityFlow.map { availability ->
            if (isSpecialAvailable) {
                Availability.AvailableWithoutAds(true)
            } else {
                availability
            }
        }
    }
}
