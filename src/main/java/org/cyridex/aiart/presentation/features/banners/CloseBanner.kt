/*
 * Closing the banner only records that the onboarding has been shown.
 */
package org.cyridex.aiart.presentation.features.banners

internal suspend fun closeBanner(viewModel: DynamicBannerViewModel) {
    viewModel.markOnboardingAsShownUseCase()
}
