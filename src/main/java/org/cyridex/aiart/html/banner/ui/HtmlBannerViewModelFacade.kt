package org.cyridex.aiart.html.banner.ui

import kotlinx.coroutines.flow.StateFlow as H0_2
import kotlinx.coroutines.flow.SharedFlow as s0_2
import org.cyridex.aiart.html.banner.model.WebViewInjectData

/**
 * Contract between the banner UI and its view model.
 */
interface HtmlBannerViewModelFacade {

    fun getBannerState(): H0_2<*>

    fun getBannerLoadingTimeState(): H0_2<*>

    fun getBannerEvents(): s0_2<*>

    fun onInjectDataUpdated(data: WebViewInjectData)

    fun loadBannerUrl(url: String)
}
