/*
 * Flow collector that keeps the view model's previous-screen field in step with navigation
 * emissions.
 */
package org.cyridex.aiart.presentation.features.banners

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker

internal class CollectPrevScreenCollector(
    private val viewModel: DynamicBannerViewModel,
) : FlowCollector<IScreenNavigationTracker.IScreenName> {

    override suspend fun emit(value: IScreenNavigationTracker.IScreenName) {
        // Only the screen's type is stored, and each emission overwrites the last.
        viewModel.prevScreenName = value.type
    }
}
