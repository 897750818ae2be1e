package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.repository.IBillingRepository

/**
 * The result ignores the premium flag, so only premiumState affects the outcome.
 */
private class PremiumStateSelector {
    // Passes the state through; the flag is not used.
    suspend operator fun invoke(
        premiumState: IBillingRepository.PremiumState,
        premium: Boolean,
    ): IBillingRepository.PremiumState = premiumState
}
