/*
 * Banner ad view model contract: observable state, lifecycle start and stop hooks, and a button
 * click.
 */
package org.cyridex.aiart.presentation.common_ads

import kotlinx.coroutines.flow.StateFlow

interface IAdsBannerViewModel {
    val bannerState: StateFlow<*>

    fun onCalledEventLifecycleStart()
    fun onCalledEventLifecycleStop()

    fun onBtnGetClicked()
}
