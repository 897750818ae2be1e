/*
 * Decides whether a monetization alert should be shown. Premium users and users with free or
 * no-ads generations get NOTHING before the session counter is touched. Otherwise the counter is
 * incremented, and its new value is matched against the configured popup indices.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository

class MonetizationPopupUseCase(
    private val premiumRepository: IPremiumRepository,
    private val generationRepository: IGenerationRepository,
) : IMonetizationPopupUseCase {

    override suspend fun invoke(): IMonetizationPopupUseCase.NeedSomeShowed {
        if (premiumRepository.isPremium) {
            return IMonetizationPopupUseCase.NeedSomeShowed.NOTHING
        }
        if (generationRepository.hasFreeGeneration()) {
            return IMonetizationPopupUseCase.NeedSomeShowed.NOTHING
        }
        if (generationRepository.hasNoAdsGeneration()) {
            return IMonetizationPopupUseCase.NeedSomeShowed.NOTHING
        }
        val number = generationRepository.incrementAndGetNumberGenerationBySession()

        val generationIndexForPopup =
            generationRepository.getGenerationIndexForPopup()
        return when {
            // A 0 anywhere among the indices suppresses the alert even when another index matches;
            // for example, indices {0, 3} with number 3 give NOTHING.
            generationIndexForPopup.values.contains(0) -> IMonetizationPopupUseCase.NeedSomeShowed.NOTHING
            generationIndexForPopup.values.contains(number) -> IMonetizationPopupUseCase.NeedSomeShowed.MONETIZATION_ALERT
            else -> IMonetizationPopupUseCase.NeedSomeShowed.NOTHING
        }
    }

}
