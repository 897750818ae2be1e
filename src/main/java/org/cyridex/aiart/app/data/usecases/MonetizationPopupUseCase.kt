/*
 * Decides after a generation whether to show the monetization alert. Premium users never see it.
 * Other users see it when the session's generation count equals one of the configured popup
 * indexes.
 */
package org.cyridex.aiart.app.data.usecases

import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IGenerationRepository

class MonetizationPopupUseCase(
    private val billingRepository: IBillingRepository,
    private val generationRepository: IGenerationRepository,
) : IMonetizationPopupUseCase {

    override suspend operator fun invoke(): IMonetizationPopupUseCase.NeedSomeShowed {
        if (billingRepository.isPremium()) return IMonetizationPopupUseCase.NeedSomeShowed.NOTHING

        // The count rises on every non-premium call, so calling this more than once per generation
        // would skip indexes.
        val counter = generationRepository.incrementAndGetNumberGenerationBySession()
        val numberGenIfPopup = generationRepository.getGenerationIndexForPopup().values

        // A 0 among the indexes turns the popup off, so {0, 3} never shows it.
        if (numberGenIfPopup.contains(0)) return IMonetizationPopupUseCase.NeedSomeShowed.NOTHING

        return if (numberGenIfPopup.contains(counter)) IMonetizationPopupUseCase.NeedSomeShowed.MONETIZATION_ALERT
        else IMonetizationPopupUseCase.NeedSomeShowed.NOTHING
    }
}
