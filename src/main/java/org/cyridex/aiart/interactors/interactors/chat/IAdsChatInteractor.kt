/*
 * Declares ad control for the chat: start with an ad type, stop, and toggle auto-refresh.
 * adLoading exposes loading state, and outcomes such as a viewed ad, an interruption, network loss
 * or an error come back through the ICallbacks set on callbacks.
 */
package org.cyridex.aiart.interactors.interactors.chat

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.AdsType

interface IAdsChatInteractor {

    var callbacks: ICallbacks?

    val adLoading: StateFlow<Any>

    fun doStart(adsType: AdsType)

    fun doStop()

    fun startAutoRefreshingAds()
    fun stopAutoRefreshingAds()

    interface ICallbacks {

        fun doRunGeneration()

        fun onRewardedAdInterrupted()

        fun onNowAdNotAvailable()
        fun onNetworkNotAvailable()
        fun onSomeError(exception: Exception)

        fun onAdHasBeenViewed()
    }
}
