package org.cyridex.aiart.presentation.features.banners

/**
 * Suspends until cancelled, keeping the flow collected while discarding values.
 */
private suspend fun DynamicBannerFragment.collectBannerInfo() {
    // The emitted values are collected but not used.
    viewModel.bannerInfoState.collect {
    }
}
