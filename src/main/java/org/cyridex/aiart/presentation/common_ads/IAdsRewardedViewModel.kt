/*
 * Contract for rewarded ads: the caller passes an Action, which may be null, and ICallbacks gets
 * it back when the ad finishes or is unavailable.
 */
package org.cyridex.aiart.presentation.common_ads

import kotlinx.coroutines.flow.StateFlow

interface IAdsRewardedViewModel {
    val adsLoadingState: StateFlow<Boolean>
    var callbacks: ICallbacks?
    fun onShowRewarded(action: Action?)
    enum class Action {
        UPSCALE,
        REMOVE_WATERMARK,
    }

    interface ICallbacks {
        fun doRunActionAfterReworded(action: Action?)
        fun onNowAdNotAvailable(action: Action?)
    }
}
