/*
 * Returns true only when the user is premium and the premium product info names one of two listed
 * subscription product ids.
 */
package org.cyridex.aiart.usecases.cases.subscriptions

import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.repositories.api.IPremiumRepository

internal class IsNonTrialSubscriptionActivatedUseCase(
    private val premiumRepository: IPremiumRepository,
) : IIsNonTrialSubscriptionActivatedUseCase {
    override suspend fun invoke(): Boolean {
        return if (premiumRepository.isPremium) {
            // Assumes premiumState holds PremiumState.Premium whenever isPremium is true; any
            // other state makes this cast throw.
            with((premiumRepository.premiumState.value as PremiumState.Premium).productInfo) {
                // Null product info yields false.
                this != null && (productId == "aiart.android.sub.1w.a" || productId == "aiart.android.sub.1y_40_a")
            }
        } else {
            false
        }
    }
}
