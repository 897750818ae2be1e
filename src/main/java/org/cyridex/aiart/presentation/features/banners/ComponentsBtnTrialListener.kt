/*
 * Passes the trial toggle's selected state unchanged to the view model's setTrialSelected.
 */
package org.cyridex.aiart.presentation.features.banners

private class ComponentsBtnTrialListener(
    private val fragment: DynamicBannerFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isSelected: Boolean) {
        fragment.viewModel.setTrialSelected(
            isSelected = isSelected,
        )
    }
}
