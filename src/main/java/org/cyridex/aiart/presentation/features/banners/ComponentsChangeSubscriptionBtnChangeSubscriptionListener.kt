/*
 * One flag drives both setters, trial first and then weekly, so true selects both and false clears
 * both.
 */
package org.cyridex.aiart.presentation.features.banners

private class ComponentsChangeSubscriptionBtnChangeSubscriptionListener(
    private val fragment: DynamicBannerFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(isSelected: Boolean) {
        fragment.viewModel.setTrialSelected(isSelected)
        fragment.viewModel.setWeaklySubsSelected(isSelected)
    }
}
