/*
 * Refreshes the subscription and in-app options of an InjectData through the view model, then
 * emits the updated data as an event.
 */
package org.cyridex.aiart.presentation.features.banners.html

import org.cyridex.aiart.html.banner.model.InjectData

internal class UpdateInjectDataAction constructor(
    private val data: InjectData,
    private val viewModel: HtmlDynamicBannerViewModel
) {

    suspend operator fun invoke() {
        val newSubscriptions = viewModel.updateInjectDataOptions(data.subscriptions)
        val newInapps = viewModel.updateInjectDataOptions(data.inapps)

        // Fields other than the two lists keep the values of the original data.
        val newData = data.copy(
            subscriptions = newSubscriptions,
            inapps = newInapps
        )

        val event = HtmlDynamicBannerEventUi.InjectDataUpdated(newData)

        viewModel._events.emit(event)
    }
}
