/*
 * Flow collector that calls the view model's page-view tracking for every emitted page.
 */
package org.cyridex.aiart.presentation.features.banners

import kotlinx.coroutines.flow.FlowCollector

internal class CollectActivePageCollector(
    private val viewModel: DynamicBannerViewModel,
) : FlowCollector<Int> {

    /**
     * The page index is ignored, so only the emission counts.
     */
    override suspend fun emit(value: Int) {
        viewModel.trackPageView()
    }
}
