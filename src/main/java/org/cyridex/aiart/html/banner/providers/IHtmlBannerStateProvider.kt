package org.cyridex.aiart.html.banner.providers

import kotlinx.coroutines.flow.Flow

/**
 * Readiness of the onboarding banner, as a flow of booleans.
 */
interface IHtmlBannerStateProvider {

    val isOnboardingBannerReady: Flow<Boolean>
}
