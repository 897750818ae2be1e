/*
 * Publishes NO_PREMIUM on the premium-state flow, with no other effect.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.repository.IBillingRepository

internal suspend fun BillingRepositoryImp.emitSubscriptionNotExist() {
    _premiumState.emit(IBillingRepository.PremiumState.NO_PREMIUM)
}
