/*
 * Builds a flow that is true only while the billing-initialization flow and the
 * onboarding-banner-ready flow both report true. Both flows are created with the same time.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import java.time.LocalTime

private class AppSetupFlowFactory(
    private val interactor: MandatoryEventsInteractor,
) {

    suspend operator fun invoke(time: LocalTime): Flow<Boolean> {
        // combine emits nothing until both flows have emitted once.
        return combine(
            interactor.waitBillingInitializeFlow(time),
            interactor.waitOnboardingBannerReadyFlow(time),
        ) { billingReady, bannerReady -> billingReady && bannerReady }
    }
}
