/*
 * Banner ad view model contract: a banner state flow plus lifecycle start and stop callbacks.
 */
package org.cyridex.aiart.presentation.common_ads.themify.viewmodel

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.presentation.common_ads.ui.BannerModelUi

interface IThemifyAdsBannerViewModel {
    val bannerState: StateFlow<BannerModelUi>

    fun onCalledEventLifecycleStart()

    fun onCalledEventLifecycleStop()
}
