/*
 * Closing after a purchase only marks the onboarding as shown.
 */
package org.cyridex.aiart.presentation.features.banners

internal suspend fun closeBannerAfterPurchase(viewModel: DynamicBannerViewModel) {
    viewModel.markOnboardingAsShownUseCase()
}
