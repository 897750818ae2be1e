/*
 * Contract between the banner UI and its view model: banner state and a loading-time value arrive
 * as state flows, and one-off events as a shared flow, while the UI pushes inject data and URLs
 * back.
 */
package org.cyridex.aiart.html.banner.ui

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow
import org.cyridex.aiart.html.banner.model.WebViewInjectData
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerEvent
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerState

interface HtmlBannerViewModelFacade {

    val bannerState: StateFlow<HtmlBannerState>

    val bannerLoadingTimeState: StateFlow<Long>

    val bannerEvents: SharedFlow<HtmlBannerEvent>

    fun onInjectDataUpdated(data: WebViewInjectData)

    fun loadBannerUrl(url: String)
}
