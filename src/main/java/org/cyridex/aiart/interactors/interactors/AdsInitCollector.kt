/*
 * Starts ads from each pair of premium state and consent SDK init state, but only for users with
 * no premium. It passes privacy settings built from whether consent SDK initialization succeeded.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector
import ads.AdsPrivacySettings
import org.cyridex.aiart.models.billing.PremiumState

private class AdsInitCollector(
    private val interactor: MandatoryEventsInteractor,
) : FlowCollector<Pair<PremiumState, IGdprInteractor.SdkInitState>> {

    override suspend fun emit(value: Pair<PremiumState, IGdprInteractor.SdkInitState>) {
        val (premiumState, sdkInitState) = value

        if (premiumState == PremiumState.NoPremium) {
            // Success gives AdsPrivacySettings(true), and any other state gives false.
            interactor.adsThemifyInteractor.initApplovinAds(
                AdsPrivacySettings(sdkInitState == IGdprInteractor.SdkInitState.Success),
            )
        }
    }
}
