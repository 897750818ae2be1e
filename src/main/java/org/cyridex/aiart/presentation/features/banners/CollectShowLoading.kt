/*
 * Shows the loading container while the emitted flag is true and hides it otherwise.
 */
package org.cyridex.aiart.presentation.features.banners

import androidx.core.view.isVisible

private suspend fun DynamicBannerFragment.collectShowLoading() {
    viewModel.showLoading.collect {
        binding.containerLoader.isVisible = it
    }
}
