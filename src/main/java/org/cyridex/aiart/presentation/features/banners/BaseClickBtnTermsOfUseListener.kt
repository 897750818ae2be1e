/*
 * A no-argument callback that reports a terms-of-use click to the fragment's view model.
 */
package org.cyridex.aiart.presentation.features.banners

private class BaseClickBtnTermsOfUseListener(
    private val fragment: DynamicBannerFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onBtnTermsOfUseClicked()
    }
}
