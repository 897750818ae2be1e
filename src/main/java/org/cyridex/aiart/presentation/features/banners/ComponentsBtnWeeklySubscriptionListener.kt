/*
 * Each call selects the weekly subscription by passing true to setWeaklySubsSelected, and leaves
 * the trial state untouched.
 */
package org.cyridex.aiart.presentation.features.banners

private class ComponentsBtnWeeklySubscriptionListener(
    private val fragment: DynamicBannerFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.setWeaklySubsSelected(
            isSelected = true,
        )
    }
}
