/*
 * Contract for interstitial ads: suspend calls to block or unblock, create, show by trigger and
 * release, plus flows of manager state, watch progress and viewed state. The nested sealed types
 * are the closed value sets these members take and emit. interstitialWatchState is a StateFlow, so
 * it always holds a current value that new collectors get at once.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import ads.AdViewedState
import ads.AdsManagerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface AdsInterstitial {
    suspend fun updateBlockStatus(blockStatus: BlockStatus)

    val interstitialManagerAdState: Flow<AdsManagerState>
    val interstitialWatchState: StateFlow<WatchState>
    val interstitialAdHasBeenViewed: Flow<AdViewedState>

    suspend fun createInterstitial()

    suspend fun showInterstitialAdsByTrigger(trigger: ShowTrigger): Boolean

    suspend fun releaseInterstitial()
    fun resetInterstitialAdViewedState()

    sealed interface BlockStatus {
        data object Blocked : BlockStatus
        data object Unblocked : BlockStatus
    }

    sealed interface WatchState {
        /**
         * Only Launch carries a WatchType, so the ad's progress is read from here; Skip and
         * ReturnAndSkip carry none.
         */
        data class Launch(val watchType: WatchType) : WatchState
        data object Skip : WatchState
        data object ReturnAndSkip : WatchState
    }

    sealed interface WatchType {
        data object Loading : WatchType
        data object Displayed : WatchType
        data object Watch : WatchType
        data object Watched : WatchType
        data object Skip : WatchType
    }

    sealed interface ShowTrigger {
        data object ImageGeneration : ShowTrigger
        data object DebugOpen : ShowTrigger
        data object AutoAdScreen : ShowTrigger
        data object AIFilters : ShowTrigger
    }
}
