/*
 * Sets the repository's premium state to NoPremium, overwriting any previous state.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.models.billing.PremiumState

internal suspend fun BillingRepositoryImp.subscriptionNotExistAction() {
    _premiumState.value = PremiumState.NoPremium
}
