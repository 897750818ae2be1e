/*
 * Publishes whether the onboarding banner is ready as a Flow of booleans.
 */
package org.cyridex.aiart.interactors.providers

import kotlinx.coroutines.flow.Flow

interface IHtmlBannerStateInteractorProvider {

    val isOnboardingBannerReady: Flow<Boolean>
}
