package org.cyridex.aiart.presentation.features.banners.html

/**
 * Marks onboarding as shown, then closes the banner after a purchase.
 */
class OnboardingCloseBannerAfterPurchaseAction(
    private val viewModel: HtmlDynamicBannerViewModel,
) {
    /**
     * Same steps as the plain close action; the marking happens before navigating back, so failure
     * keeps the banner.
     */
    suspend operator fun invoke() {
        viewModel.markOnboardingAsShownUseCase.invoke()
        viewModel.navigateBack()
    }
}
