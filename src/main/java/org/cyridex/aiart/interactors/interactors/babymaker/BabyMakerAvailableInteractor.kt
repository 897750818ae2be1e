/*
 * Works out whether and how the baby maker can be used. Premium status and the remaining ad-free
 * generation count are combined into one Availability flow, and an overload can replace that
 * result with a premium-style ad-free state.
 */
package org.cyridex.aiart.interactors.interactors.babymaker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.repositories.api.IBabyMakerRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository

class BabyMakerAvailableInteractor(
    babyMakerRepository: IBabyMakerRepository,
    premiumRepository: IPremiumRepository,
) : IBabyMakerAvailableInteractor {

    override val availabilityFlow = combine(
        premiumRepository.isPremiumFlow,
        babyMakerRepository.noAdsGenerationsCountFlow(),
    ) { isPremium, noAdsGenerationCount ->
        when {
            // Premium wins whatever the count, so premium with 0 left still gives AvailableByPrem.
            isPremium -> Availability.AvailableByPrem
            // Only a positive count lifts ads, so 3 gives AvailableWithoutAds while 0 or a
            // negative count falls through to AvailableWithAds.
            noAdsGenerationCount > 0 -> Availability.AvailableWithoutAds(false)
            else -> Availability.AvailableWithAds(false)
        }
    }.distinctUntilChanged()

    override fun availabilityFlow(isSpecialAvailable: Boolean): Flow<Availability> {
        return availabilityFlow.map { mainAvailability ->
            if (isSpecialAvailable) {
                Availability.AvailableWithoutAds(isPremStyleAvailable = true)
            } else {
                mainAvailability
            }
        }
    }
}
