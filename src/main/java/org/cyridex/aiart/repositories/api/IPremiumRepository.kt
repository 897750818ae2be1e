/*
 * Exposes premium status three ways: a StateFlow of PremiumState, a Boolean snapshot and a Boolean
 * Flow. It also offers a reset for when billing is unavailable.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.billing.PremiumState

interface IPremiumRepository {

    fun resetPremiumStateIfBillingUnavailable()
    val premiumState: StateFlow<PremiumState>

    val isPremium: Boolean
    val isPremiumFlow: Flow<Boolean>
}
