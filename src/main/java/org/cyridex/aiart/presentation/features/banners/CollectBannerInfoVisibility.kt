/*
 * Sets the banner info text's visibility from each emitted flag, and skips the update while that
 * view is null.
 */
package org.cyridex.aiart.presentation.features.banners

import androidx.core.view.isVisible

private suspend fun DynamicBannerFragment.collectBannerInfoVisibility() {
    viewModel.bannerInfoVisibilityState.collect {
        _bannerInfoTextView?.isVisible = it
    }
}
