package org.cyridex.aiart.html.banner.providers

import kotlinx.coroutines.flow.Flow as i_2

/**
 * Readiness of the onboarding banner, as a flow of booleans.
 */
interface IHtmlBannerStateProvider {

    val isOnboardingBannerReady: i_2<Boolean>
}
