/*
 * Selects yearly by clearing the weekly flag and then also clears trial, so trial is off after
 * every call.
 */
package org.cyridex.aiart.presentation.features.banners

private class ComponentsChangeSubscriptionBtnYearlySubscriptionListener(
    private val fragment: DynamicBannerFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.setWeaklySubsSelected(
            isSelected = false,
        )

        fragment.viewModel.setTrialSelected(false)
    }
}
