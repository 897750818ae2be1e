/*
 * Runs one ad session in a chat: shows an interstitial or rewarded ad and reports the outcome
 * through callbacks. doStart first calls doStop, then starts a one-second watchdog, collectors on
 * the ad manager and viewed-state flows of adsThemifyInteractor, and a show request. Manager
 * states drive adLoading and can trigger the show. Viewed states report back and start generation
 * at most once per session. The displayed flag is shared by the collectors, the watchdog and the
 * show job, and all coroutines run on the io scope.
 */
package org.cyridex.aiart.interactors.interactors.chat

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ads.AdsManagerState
import ads.AdsManagerState.Loading
import org.cyridex.aiart.interactors.interactors.IDebugInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.AdsType
import org.cyridex.aiart.models.NetworkState
import org.cyridex.aiart.repositories.api.IAppStateRepository
import ads.ViewedState
import ads.RewardAdViewedStateWithTime
import java.util.concurrent.atomic.AtomicBoolean

class AdsChatInteractor(
    scopesProvider: IScopesInteractorsProvider,
    private val adsThemifyInteractor: AdsThemifyInteractor,
    private val debugInteractor: IDebugInteractor,
    private val appStateRepository: IAppStateRepository,
) : IAdsChatInteractor {

    companion object {
        /**
         * The watchdog stops after this many one-second ticks. It reports no ad on the sixteenth
         * tick, when repeatCount reaches 16, so about sixteen seconds.
         */
        private const val MAX_REPEAT = 15
        private const val ONE_SECONDS_MS = 1000L
        private const val SIMULATE_DELAY_FOR_ADS_NOT_AVAILABLE_EXCEPTION_MS = 3000L
    }

    override var callbacks: IAdsChatInteractor.ICallbacks? = null

    /**
     * Set by a successful show call or by a Finished manager state. It stops the watchdog,
     * suppresses the loading flag and blocks repeated shows on Ready, and doStop clears it.
     */
    private var displayed = false

    private var jobRewardedAdHasBeenViewed: Job? = null
    private var jobInterstitialAdHasBeenViewed: Job? = null
    private var jobRewardedAdState: Job? = null
    private var jobInterstitialAdState: Job? = null
    private var jobWaitPopulateAd: Job? = null
    private var jobSimulateDialog: Job? = null

    private val scope = scopesProvider.io
    /**
     * Limits doRunGeneration to one call per session, even if both viewed flows report. doStop
     * re-arms it.
     */
    private val generationIsRun = AtomicBoolean(false)

    // region // FLOWS \\ (SRC)
    private val _adLoading = MutableStateFlow(false)
    override val adLoading: StateFlow<Boolean> = _adLoading.asStateFlow()
    // endregion // FLOWS \\

    // region // HELPERS \\
    internal fun checkAndRunGeneration() {
        // getAndSet checks and sets the flag in one atomic step, so two collectors racing here
        // cannot both start generation.
        if (!generationIsRun.getAndSet(true)) {
            callbacks?.doRunGeneration()
        }
    }

    // endregion // HELPERS \\

    // region // COLLECTERS \\
    private fun collectAdsHasBeenViewedStates() {
        jobRewardedAdHasBeenViewed?.cancel()
        jobRewardedAdHasBeenViewed = scope.launch {
            adsThemifyInteractor.rewardedAdHasBeenViewed.collect { adViewState ->
                when (adViewState) {
                    is RewardAdViewedStateWithTime -> {
                        callbacks?.onAdHasBeenViewed()
                        // A rewarded view counts only if it completed. An interrupted view still
                        // reports onAdHasBeenViewed but does not start generation.
                        if (adViewState.isCompleted) {
                            checkAndRunGeneration()
                        } else {
                            callbacks?.onRewardedAdInterrupted()
                        }
                    }

                    else -> Unit
                }
            }
        }

        jobInterstitialAdState?.cancel()
        jobInterstitialAdHasBeenViewed = scope.launch {
            adsThemifyInteractor.interstitialAdHasBeenViewed.collect { adViewState ->
                when (adViewState) {
                    is ViewedState -> {
                        callbacks?.onAdHasBeenViewed()
                        checkAndRunGeneration()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Both manager flows feed the same handler with the session's adsType, so a Ready from either
     * manager opens the ad type requested in doStart.
     */
    private fun collectAdsManagerStates(adsType: AdsType) {
        jobRewardedAdState?.cancel()
        jobRewardedAdState = scope.launch {
            adsThemifyInteractor.rewardedManagerAdState.collect {
                handleAdsManagerStates(it, adsType)
            }
        }

        jobInterstitialAdState?.cancel()
        jobInterstitialAdState = scope.launch {
            adsThemifyInteractor.interstitialManagerAdState.collect {
                handleAdsManagerStates(it, adsType)
            }
        }
    }

    private fun collectPopulateAdState() {
        jobWaitPopulateAd?.cancel()
        jobWaitPopulateAd = scope.launch {
            var repeatCount = 0
            // Each tick checks displayed before waiting. Network loss ends the loop with
            // onNetworkNotAvailable before the repeat limit is checked.
            while (true) {
                if (displayed) break
                delay(ONE_SECONDS_MS)
                repeatCount++

                if (!isNetworkAvailable()) {
                    callbacks?.onNetworkNotAvailable()
                    break
                }

                if (repeatCount > MAX_REPEAT) {
                    callbacks?.onNowAdNotAvailable()
                    break
                }
            }
        }
    }
    // endregion // COLLECTERS \\

    // region // INTERNAL \\
    @Synchronized
    private fun doOpenAutoAdsScreen(adsType: AdsType) {
        // Together with @Synchronized, this skips a new show request while a previous one is still
        // running. Without it, doStart and a Ready state arriving together could open two ads.
        if (jobSimulateDialog?.isActive == true) return
        jobSimulateDialog = scope.launch {
            if (debugInteractor.isUseSimulateExceptionAdNotAvailable()) {
                // imitation of waiting for the ad to appear
                delay(SIMULATE_DELAY_FOR_ADS_NOT_AVAILABLE_EXCEPTION_MS)
                callbacks?.onNowAdNotAvailable()
                return@launch
            }

            // The show call's result marks whether the ad was displayed. If it returns false, the
            // watchdog keeps running and a later Ready can retry the show.
            displayed = when (adsType) {
                AdsType.INTERSTITIAL -> adsThemifyInteractor.showInterstitialAdsByTrigger(AdsInterstitial.ShowTrigger.ImageGeneration)
                AdsType.REWARDED -> adsThemifyInteractor.showRewardedAds()
            }
        }
    }

    internal suspend fun handleAdsManagerStates(
        managerState: AdsManagerState,
        adsType: AdsType,
    ) {
        when (managerState) {
            is AdsManagerState.Finished -> {
                // Finished marks the ad as displayed, so a late Ready or Loading state neither
                // reopens the ad nor turns the loading flag back on.
                displayed = true
                _adLoading.emit(false)
            }

            is AdsManagerState.Ready -> {
                // Ready can be emitted again after an ad is already on screen; this guard
                // keeps a second show request from being launched.
                if (displayed) return

                _adLoading.emit(false)
                doOpenAutoAdsScreen(adsType)
            }

            is AdsManagerState.Error -> {
                _adLoading.emit(false)
                // Errors are split by the current network snapshot: offline gives
                // onNetworkNotAvailable, otherwise the ad is reported unavailable.
                if (!isNetworkAvailable()) {
                    callbacks?.onNetworkNotAvailable()
                } else {
                    callbacks?.onNowAdNotAvailable()
                }
            }

            is Loading -> {
                if (!displayed) _adLoading.emit(true)
            }
        }
    }

    /**
     * Reads the repository's current value without waiting, so the result reflects only the moment
     * of the call.
     */
    private fun isNetworkAvailable() = appStateRepository.networkStateUpdates.value == NetworkState.AVAILABLE
    // endregion // INTERNAL \\

    // region // EXTERNAL \\
    override fun doStart(adsType: AdsType) {
        // Stopping first cancels every job from an earlier session and resets its flags. Only then
        // does the new session begin.
        doStop()

        collectPopulateAdState()
        // The collectors start before doOpenAutoAdsScreen, so states emitted while the ad is being
        // shown are handled.
        collectAdsHasBeenViewedStates()
        collectAdsManagerStates(adsType)
        doOpenAutoAdsScreen(adsType)
    }

    override fun doStop() {
        jobRewardedAdHasBeenViewed?.cancel()
        jobInterstitialAdHasBeenViewed?.cancel()
        jobRewardedAdState?.cancel()
        jobInterstitialAdState?.cancel()
        jobWaitPopulateAd?.cancel()
        jobSimulateDialog?.cancel()

        // Resets the viewed states kept by adsThemifyInteractor, so the next doStart starts from
        // reset view results.
        adsThemifyInteractor.resetRewardAdViewedState()
        adsThemifyInteractor.resetInterstitialAdViewedState()
        generationIsRun.set(false)
        displayed = false
    }

    override fun startAutoRefreshingAds() {
        adsThemifyInteractor.startRefreshing()
    }

    override fun stopAutoRefreshingAds() {
        adsThemifyInteractor.stopRefreshing()
    }
    // endregion // EXTERNAL \\
}
