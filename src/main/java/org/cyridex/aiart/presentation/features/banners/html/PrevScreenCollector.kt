/*
 * Collects screen names from a flow and stores each one's type on the view model as its
 * previous-screen name.
 */
package org.cyridex.aiart.presentation.features.banners.html

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker

internal class PrevScreenCollector(
    private val viewModel: HtmlDynamicBannerViewModel,
) : FlowCollector<IScreenNavigationTracker.IScreenName> {

    override suspend fun emit(value: IScreenNavigationTracker.IScreenName) {
        // Each emission overwrites the field, so only the latest screen is kept.
        viewModel.prevScreenName = value.type
    }
}
