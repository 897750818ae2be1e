/*
 * Combine transform that pairs a premium state with an SDK init state, producing the Pair type
 * AdsInitCollector consumes.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.billing.PremiumState

private class PremiumAndSdkInitPair {
    suspend operator fun invoke(
        a: PremiumState,
        b: IGdprInteractor.SdkInitState,
    ): Pair<PremiumState, IGdprInteractor.SdkInitState> = a to b
}
