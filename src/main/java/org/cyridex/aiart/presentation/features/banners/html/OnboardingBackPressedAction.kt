/*
 * Handles back press on the onboarding banner by marking onboarding as shown, then navigating back
 * with tracking.
 */
package org.cyridex.aiart.presentation.features.banners.html

class OnboardingBackPressedAction(
    private val viewModel: HtmlDynamicBannerViewModel,
) {
    suspend operator fun invoke() {
        viewModel.markOnboardingAsShownUseCase.invoke()
        viewModel.navigateBackWithTracking()
    }
}
