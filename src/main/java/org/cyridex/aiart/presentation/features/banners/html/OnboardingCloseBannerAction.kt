package org.cyridex.aiart.presentation.features.banners.html

/**
 * Marks onboarding as shown, then closes the banner.
 */
class OnboardingCloseBannerAction(
    private val viewModel: HtmlDynamicBannerViewModel,
) {
    /**
     * The mark step runs before navigating back, so a thrown exception leaves the banner open.
     */
    suspend operator fun invoke() {
        viewModel.markOnboardingAsShownUseCase.invoke()
        viewModel.navigateBack()
    }
}
