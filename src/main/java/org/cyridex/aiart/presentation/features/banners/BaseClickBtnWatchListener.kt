/*
 * A no-argument callback that hands each call to the view model's onWatchClicked.
 */
package org.cyridex.aiart.presentation.features.banners

private class BaseClickBtnWatchListener(
    private val fragment: DynamicBannerFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onWatchClicked()
    }
}
