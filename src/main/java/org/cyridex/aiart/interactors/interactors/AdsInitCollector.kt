package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.FlowCollector
import ads.AdsPrivacySettings as f_2
import org.cyridex.aiart.models.billing.PremiumState

private class AdsInitCollector(
    private val interactor: MandatoryEventsInteractor,
) : FlowCollector<Pair<PremiumState, IGdprInteractor.SdkInitState>> {

    override suspend fun emit(value: Pair<PremiumState, IGdprInteractor.SdkInitState>) {
        val (premiumState, sdkInitState) = value

        // Ads are initialised only for NoPremium; every other premium state skips initialisation
        // entirely.
        if (premiumState == PremiumState.NoPremium) {
            interactor.adsThemifyInteractor.initApplovinAds(
                f_2(sdkInitState == IGdprInteractor.SdkInitState.Success),
            )
        }
    }
}
