package org.cyridex.aiart.html.banner.providers

import kotlinx.coroutines.flow.Flow as i_2

/**
 * Readiness of the onboarding banner, as an i_2.
 */
interface IHtmlBannerStateProvider {

    fun isOnboardingBannerReady(): i_2<*>
}
