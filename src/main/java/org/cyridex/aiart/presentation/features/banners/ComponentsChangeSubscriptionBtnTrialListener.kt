/*
 * Forwards the toggle's selected state unchanged to setTrialSelected, exactly as the plain trial
 * listener does.
 */
package org.cyridex.aiart.presentation.features.banners

private class ComponentsChangeSubscriptionBtnTrialListener(
    private val fragment: DynamicBannerFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isSelected: Boolean) {
        fragment.viewModel.setTrialSelected(
            isSelected = isSelected,
        )
    }
}
