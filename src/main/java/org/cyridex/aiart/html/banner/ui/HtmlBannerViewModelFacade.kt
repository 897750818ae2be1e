package org.cyridex.aiart.html.banner.ui

import kotlinx.coroutines.flow.StateFlow as H0_2
import kotlinx.coroutines.flow.SharedFlow as s0_2
import org.cyridex.aiart.html.banner.model.WebViewInjectData
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerEvent
import org.cyridex.aiart.html.banner.ui.model.HtmlBannerState

/**
 * Contract between the banner UI and its view model.
 */
interface HtmlBannerViewModelFacade {

    val bannerState: H0_2<HtmlBannerState>

    val bannerLoadingTimeState: H0_2<Long>

    val bannerEvents: s0_2<HtmlBannerEvent>

    fun onInjectDataUpdated(data: WebViewInjectData)

    fun loadBannerUrl(url: String)
}
