/*
 * Sets out what a banner-hosting view model offers: observable banner state, lifecycle start and
 * stop hooks, and a get-button handler.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.presentation.uikit.compose.ads.BannerModelUi

interface IBanner {

    val bannerModelUiState: StateFlow<BannerModelUi>

    fun onCalledEventLifecycleStart()

    fun onCalledEventLifecycleStop()

    fun onBtnGetClicked()
}
