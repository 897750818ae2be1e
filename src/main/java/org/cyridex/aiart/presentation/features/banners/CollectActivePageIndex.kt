/*
 * Scrolls the pager, with animation, to every page index the view model emits.
 */
package org.cyridex.aiart.presentation.features.banners

private suspend fun DynamicBannerFragment.collectActivePageIndex() {
    viewModel.activePageIndex.collect {
        binding.viewPager.setCurrentItem(it, true)
    }
}
