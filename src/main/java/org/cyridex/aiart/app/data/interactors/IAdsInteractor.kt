/*
 * Contract for ad handling. init starts the work, the show calls return a Boolean, and state goes
 * out through the two flows.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Calendar

/**
 * Keeps interstitial and rewarded ads loaded while the app is in the foreground for a user without
 * premium, shows them, and reports their state and whether one has been watched.
 */
interface IAdsInteractor {

    val adHasBeenViewed: StateFlow<AdHasBeenViewed>

    val adState: SharedFlow<AdState>

    fun init()

    fun resetAdViewedState()

    fun showInterstitial(): Boolean

    fun showMediationDebugger()

    fun showRewarded(): Boolean

    sealed class AdHasBeenViewed {
        /**
         * Yes keeps the Calendar time of the viewing and whether the ad was a rewarded one.
         */
        data class Yes(val timeViewed: Calendar, val isRewarded: Boolean) : AdHasBeenViewed()
        object No : AdHasBeenViewed()
    }

    sealed class AdState {
        object Loading : AdState()
        object Loaded : AdState()
        object Displayed : AdState()
        /**
         * Failure carries an Exception, such as one of the three singletons below.
         */
        data class Failure(val exception: Exception) : AdState()
    }

    object AdNoAvailableException : Exception()

    object LoadFailedAdException : Exception()

    object AdNetworkException : Exception()
}
