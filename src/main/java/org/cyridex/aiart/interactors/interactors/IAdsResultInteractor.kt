/*
 * Declares on-demand ads: a caller sets callbacks, then starts an ad of a type and may stop it,
 * while adLoading reports loading. The nested exceptions carry fixed messages for network, load
 * and availability failures.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.AdsType

/**
 * Shows a rewarded or interstitial ad on request and reports the outcome through callbacks.
 */
interface IAdsResultInteractor {

    var callbacks: ICallbacks?

    val adLoading: StateFlow<Boolean>

    fun doStart(adsType: AdsType)

    fun doStop()

    interface ICallbacks {
        fun doRunAction()
        fun onAdHasBeenViewed()
        fun onNetworkNotAvailable()
        fun onNowAdNotAvailable()
        fun onRewardedAdInterrupted()
        fun onSomeError(exception: Exception)
    }

    class AdNetworkException : Exception("Ads Network is not available")

    class LoadFailedAdException : Exception("There is ad load failed")

    class AdNoAvailableException : Exception("There is no available ad")
}
