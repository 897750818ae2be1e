/*
 * Rebuilds the adapter items from each emitted page list and submits them.
 */
package org.cyridex.aiart.presentation.features.banners

private suspend fun DynamicBannerFragment.collectPages() {
    viewModel.pages.collect {
        bannersAdapter.submitList(buildItems(it))
    }
}
