/*
 * Each call passes false to setWeaklySubsSelected to select yearly, and leaves the trial state
 * untouched.
 */
package org.cyridex.aiart.presentation.features.banners

private class ComponentsBtnYearlySubscriptionListener(
    private val fragment: DynamicBannerFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.setWeaklySubsSelected(
            isSelected = false,
        )
    }
}
