/*
 * Exposes premium status as a state flow, a boolean snapshot and a boolean flow, plus a reset for
 * when billing is unavailable.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.billing.PremiumState

interface IPremiumInteractor {
    val premiumState: StateFlow<PremiumState>
    val isPremium: Boolean
    val isPremiumFlow: Flow<Boolean>
    fun resetPremiumStateIfBillingUnavailable()
}
