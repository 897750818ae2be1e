/*
 * Runs one automatic ad showing for a chosen ad type and reports each outcome through callbacks.
 * doStart clears any earlier run, then starts a one-second watchdog loop, collectors for viewed
 * events and for ad-manager states, and a first show attempt. Manager states switch adLoading and,
 * on Ready, retry the show. The shared displayed flag, set by the show result or by a Finished
 * state, stops the watchdog and blocks further show attempts.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicBoolean

import ads.AdsManagerState
import ads.AdsManagerState.Error
import ads.AdsManagerState.Finished
import ads.AdsManagerState.Loading
import ads.AdsManagerState.Ready

import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.AdsType
import org.cyridex.aiart.models.NetworkState
import org.cyridex.aiart.repositories.api.IAppStateRepository

import ads.ViewedState

import ads.RewardAdViewedStateWithTime

class AdsResultInteractor(
    scopesProvider: IScopesInteractorsProvider,
    private val adsThemifyInteractor: AdsThemifyInteractor,
    private val debugInteractor: IDebugInteractor,
    private val appStateRepository: IAppStateRepository,
) : IAdsResultInteractor {

    /**
     * Invoked from coroutines in the provider's io scope; while it is null, events are dropped
     * without effect.
     */
    override var callbacks: IAdsResultInteractor.ICallbacks? = null

    private val scope: CoroutineScope = scopesProvider.io

    /**
     * getAndSet lets only the first qualifying view after a start run doRunAction, even if
     * rewarded and interstitial events both arrive; doStop clears it.
     */
    private val generationIsRun = AtomicBoolean(false)
    /**
     * Read and written by several coroutines; once true, Loading no longer raises adLoading and
     * Ready no longer reopens the ad screen.
     */
    private var displayed: Boolean = false

    private var jobRewardedAdHasBeenViewed: Job? = null
    private var jobInterstitialAdHasBeenViewed: Job? = null
    private var jobRewardedAdState: Job? = null
    private var jobInterstitialAdState: Job? = null
    private var jobWaitPopulateAd: Job? = null
    private var jobSimulateDialog: Job? = null

    private val _adLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val adLoading: StateFlow<Boolean> = _adLoading.asStateFlow()

    private fun checkAndRunAction() {
        if (generationIsRun.getAndSet(true).not()) callbacks?.doRunAction()
    }

    private fun collectAdsHasBeenViewedStates() {
        jobRewardedAdHasBeenViewed?.cancel()
        jobRewardedAdHasBeenViewed = scope.launch {
            adsThemifyInteractor.rewardedAdHasBeenViewed.collect { event ->
                when (event) {
                    is RewardAdViewedStateWithTime -> {
                        // An interrupted reward still reports onAdHasBeenViewed first, then
                        // onRewardedAdInterrupted, without running the action.
                        callbacks?.onAdHasBeenViewed()
                        if (event.isCompleted) checkAndRunAction()
                        else callbacks?.onRewardedAdInterrupted()
                    }

                    else -> Unit
                }
            }
        }

        jobInterstitialAdHasBeenViewed?.cancel()
        jobInterstitialAdHasBeenViewed = scope.launch {
            adsThemifyInteractor.interstitialAdHasBeenViewed.collect { event ->
                when (event) {
                    is ViewedState -> {
                        callbacks?.onAdHasBeenViewed()
                        // Any interstitial view counts as complete, with no completion check.
                        checkAndRunAction()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Both collectors use the same adsType, so a Ready from either manager opens the ad screen for
     * adsType.
     */
    private fun collectAdsManagerStates(adsType: AdsType) {
        jobRewardedAdState?.cancel()
        jobRewardedAdState = scope.launch {
            adsThemifyInteractor.rewardedManagerAdState.collect { managerAdState ->
                handleAdsManagerStates(managerAdState, adsType)
            }
        }

        jobInterstitialAdState?.cancel()
        jobInterstitialAdState = scope.launch {
            adsThemifyInteractor.interstitialManagerAdState.collect { managerAdState ->
                handleAdsManagerStates(managerAdState, adsType)
            }
        }
    }

    // Checks once a second until an ad is displayed; gives up when the network is lost
    // or after MAX_REPEAT attempts.
    private fun collectPopulateAdState() {
        jobWaitPopulateAd?.cancel()
        jobWaitPopulateAd = scope.launch {
            // countRepeat rises after each one-second wait and the test is strict, so
            // onNowAdNotAvailable fires on the 16th pass, about 16 seconds after start, unless
            // displayed turns true or the network drops first.
            var countRepeat = 0
            while (true) {
                // Checked before the wait, so after a display the loop ends on its next pass
                // without a callback.
                if (displayed) break
                delay(ONE_SECONDS_MS)

                countRepeat++

                if (!isNetworkAvailable()) {
                    callbacks?.onNetworkNotAvailable()
                    break
                }

                if (countRepeat > MAX_REPEAT) {
                    callbacks?.onNowAdNotAvailable()
                    break
                }
            }
        }
    }

    @Synchronized
    private fun doOpenAutoAdsScreen(adsType: AdsType) {
        // With @Synchronized, this drops a Ready that arrives while an attempt is still running
        // instead of queuing it; a finished attempt does not block a later one.
        if (jobSimulateDialog?.isActive == true) return
        jobSimulateDialog = scope.launch {
            // Debug option: behave as if no ad is available.
            if (debugInteractor.isUseSimulateExceptionAdNotAvailable()) {
                delay(SIMULATE_DELAY_FOR_ADS_NOT_AVAILABLE_EXCEPTION_MS)
                callbacks?.onNowAdNotAvailable()
            } else {
                when (adsType) {
                    AdsType.INTERSTITIAL -> {
                        // displayed takes the show call's result, so false keeps the watchdog
                        // running and lets a later Ready retry.
                        displayed = adsThemifyInteractor.showInterstitialAdsByTrigger(
                            AdsInterstitial.ShowTrigger.AutoAdScreen
                        )
                    }

                    AdsType.REWARDED -> {
                        displayed = adsThemifyInteractor.showRewardedAds()
                    }
                }
            }
        }
    }

    private suspend fun handleAdsManagerStates(managerState: AdsManagerState, adsType: AdsType) {
        when (managerState) {
            is Loading -> if (!displayed) _adLoading.emit(true)
            is Error -> {
                _adLoading.emit(false)
                callbacks?.onSomeError(managerState.error)
            }

            is Ready -> {
                // Once displayed, a Ready leaves adLoading unchanged.
                if (displayed) return
                _adLoading.emit(false)
                doOpenAutoAdsScreen(adsType)
            }

            is Finished -> {
                // Sets displayed even if the show call returned false, which stops the watchdog on
                // its next pass.
                displayed = true
                _adLoading.emit(false)
            }
        }
    }

    private fun isNetworkAvailable(): Boolean {
        // Reads only the current value; any state other than AVAILABLE counts as no network.
        return appStateRepository.networkStateUpdates.value == NetworkState.AVAILABLE
    }

    override fun doStart(adsType: AdsType) {
        // Stopping first means jobs and flags from an earlier start cannot act on the new run.
        doStop()
        collectPopulateAdState()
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
        adsThemifyInteractor.resetRewardAdViewedState()
        adsThemifyInteractor.resetInterstitialAdViewedState()
        // Cleared after the jobs are cancelled, so no running coroutine can set it back for the
        // old run.
        displayed = false
        generationIsRun.set(false)
    }

    companion object {
        private const val SIMULATE_DELAY_FOR_ADS_NOT_AVAILABLE_EXCEPTION_MS = 3000L
        /**
         * With ONE_SECONDS_MS this allows roughly 16 seconds of waiting.
         */
        private const val MAX_REPEAT = 15
        private const val ONE_SECONDS_MS = 1000L
    }
}
