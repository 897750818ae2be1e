/*
 * Derives one Availability value for generation by combining premium status with the free and
 * no-ads generation counts. distinctUntilChanged holds back repeats, so collectors see only
 * changes. The parameterised variant can force ad-free access with premium styles on top of that
 * stream.
 */
package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.ISpecialGenerationRepository

class GenerationAvailableInteractor(
    generationRepository: IGenerationRepository,
    specialGenerationRepository: ISpecialGenerationRepository,
    premiumRepository: IPremiumRepository,
) : IGenerationAvailableInteractor {

    override val availabilityFlow: Flow<Availability> =
        combine(
            premiumRepository.isPremiumFlow,
            generationRepository.freeGenerationCountFlow(),
            generationRepository.noAdsGenerationsCountFlow(),
        ) { isPremium, freeGenerationCountFlow, noAdsGenerationsCount ->
            when {
                // Branch order sets precedence: premium first, then a free count above zero, then
                // a no-ads count above zero, then the special check, and ads otherwise. For
                // example, not premium with free 0 and noAds 2 gives AvailableWithoutAds(false).
                isPremium -> Availability.AvailableByPrem
                freeGenerationCountFlow > 0 -> Availability.AvailableWithoutAds(isPremStyleAvailable = true)
                noAdsGenerationsCount > 0 -> Availability.AvailableWithoutAds(isPremStyleAvailable = false)
                // This is read once per combine run rather than observed as a flow, so a change
                // here alone emits nothing new.
                specialGenerationRepository.isAvailableOneSpecialGeneration() -> Availability.AvailableWithOneSpecialGeneration
                else -> Availability.AvailableWithAds(false)
            }
        }
            .distinctUntilChanged()

    override fun availabilityFlow(isSpecialAvailable: Boolean) =
        availabilityFlow
            .map {
                when {
                    // The flag is fixed per call, so true maps every upstream value, even
                    // AvailableByPrem, to AvailableWithoutAds(true).
                    isSpecialAvailable -> Availability.AvailableWithoutAds(isPremStyleAvailable = true)
                    else -> it
                }
            }
}
