/*
 * Each call selects weekly through setWeaklySubsSelected(true) and keeps the current trial
 * selection.
 */
package org.cyridex.aiart.presentation.features.banners

private class ComponentsChangeSubscriptionBtnWeeklySubscriptionListener(
    private val fragment: DynamicBannerFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.setWeaklySubsSelected(
            isSelected = true,
        )
    }
}
