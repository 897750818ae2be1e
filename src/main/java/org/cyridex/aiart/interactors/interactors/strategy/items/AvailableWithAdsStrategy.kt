/*
 * Runs a generation only after the user has seen an ad, or a fallback when the ad cannot be shown.
 * doStart launches coroutines that watch the ad manager state for the configured ad type, the
 * viewed events for rewarded and interstitial ads, and a watchdog that polls until the ad is
 * displayed. A Ready state shows the ad. A completed view starts generation at most once, guarded
 * by an atomic flag, while an interrupted rewarded view routes to its own screen. doStop cancels
 * every job, then resets both viewed states before the base stop runs.
 */
package org.cyridex.aiart.interactors.interactors.strategy.items

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ads.AdsManagerState
import ads.AdTimeoutException
import ads.NetworkException
import org.cyridex.aiart.interactors.interactors.IAdsResultInteractor
import org.cyridex.aiart.interactors.interactors.IDebugInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial
import org.cyridex.aiart.models.AdsType
import java.util.concurrent.atomic.AtomicBoolean
import logging.LoggerHolder
import ads.ViewedState
import ads.RewardAdViewedStateWithTime

class AvailableWithAdsStrategy(
    override val number: Int,
    scope: CoroutineScope,
    private val strategyCallbacks: BaseAvailableStrategy.IStrategyCallbacks,
    private val navigationCallbacks: INavigationCallbacks,
    private val adsInteractor: AdsThemifyInteractor,
    private val debugInteractor: IDebugInteractor,
    private val adsType: AdsType,
    private val isPossibleRunGenerationIfAsdNotAvailable: Boolean = false,
) : BaseAvailableStrategy(scope, strategyCallbacks, navigationCallbacks) {

    /**
     * Extends the base navigator with two routes: one for a rewarded ad closed before completion,
     * and one for the dialog shown when no ad could be displayed.
     */
    interface INavigationCallbacks : BaseAvailableStrategy.INavigator {
        fun onNavigateToRewardedAdInterrupted()
        fun onNavigateToRemoveAdDialogAdNotAvailable()
    }

    companion object {
        /**
         * Milliseconds to wait before taking the ad-not-available path when the debug simulation
         * is enabled.
         */
        private const val SIMULATE_DELAY_FOR_ADS_NOT_AVAILABLE_EXCEPTION = 3000L
        private const val MAX_REPEAT = 15
    }

    /**
     * Has no replay, so a subscriber to showLoading only receives loading changes emitted after it
     * starts collecting.
     */
    private val _adLoading = MutableSharedFlow<Boolean>()
    val showLoading = _adLoading.asSharedFlow()

    private var jobWaitPopulateAd: Job? = null
    private var jobSimulateDialog: Job? = null

    private var jobRewardedAdState: Job? = null
    private var jobInterstitialAdState: Job? = null

    private var jobRewardedAdHasBeenViewed: Job? = null
    private var jobInterstitialAdHasBeenViewed: Job? = null
    /**
     * Set by a Finished state or by a successful show call. Once true, it ends the watchdog loop
     * and makes later Ready and Loading states do nothing.
     */
    private var displayed = false

    /**
     * getAndSet makes doRunGeneration run at most once per instance, even if a viewed event and
     * the fallback both fire. doStop never resets it.
     */
    private val generationIsRun = AtomicBoolean(false)

    private fun checkAndRunGeneration() {
        if (!generationIsRun.getAndSet(true)) doRunGeneration()
    }

    /**
     * Each collector cancels its previous job before launching again, so calling start twice does
     * not duplicate collectors.
     */
    override fun doStart() {
        collectPopulateAdState()
        collectAdsHasBeenViewedStates()
        collectAdsManagerStates()
    }

    override fun doStop() {
        jobRewardedAdState?.cancel()
        jobInterstitialAdState?.cancel()
        jobRewardedAdHasBeenViewed?.cancel()
        jobInterstitialAdHasBeenViewed?.cancel()
        jobWaitPopulateAd?.cancel()
        jobSimulateDialog?.cancel()
        adsInteractor.resetRewardAdViewedState()
        adsInteractor.resetInterstitialAdViewedState()
        super.doStop()
    }

    private fun collectPopulateAdState() {
        jobWaitPopulateAd?.cancel()
        // The watchdog ends either when an AdsManagerState.Finished state or a successful show call sets
        // displayed, when the network is found down, or after MAX_REPEAT polls; with a 1000 ms
        // delay and MAX_REPEAT of 15, the fallback fires on the 16th check, about 16 seconds in.
        jobWaitPopulateAd = scope.launch {
            // Poll once a second until the ad is displayed, giving up after MAX_REPEAT attempts
            var repeat = 0
            while (!displayed) {
                delay(1000)
                if (!isNetworkAvailable()) {
                    navigationCallbacks.onNetworkNotAvailable()
                    break
                } else {
                    repeat += 1
                    if (repeat > MAX_REPEAT) {
                        navigateToRemoveAdDialogAdNotAvailable()
                        break
                    }
                }
            }
        }
    }

    private fun collectAdsHasBeenViewedStates() {
        jobRewardedAdHasBeenViewed?.cancel()
        jobRewardedAdHasBeenViewed = scope.launch {
            // onAdHasBeenViewed is reported for every rewarded view event, whether or not the view
            // completed. Only completion leads to generation.
            adsInteractor.rewardedAdHasBeenViewed.collect {
                when (it) {
                    is RewardAdViewedStateWithTime -> {
                        strategyCallbacks.onAdHasBeenViewed()
                        logRewardedState(it)
                        if (it.isCompleted)
                            checkAndRunGeneration()
                        else
                            navigationCallbacks.onNavigateToRewardedAdInterrupted()
                    }
                    else -> {}
                }
            }
        }

        jobInterstitialAdHasBeenViewed?.cancel()
        jobInterstitialAdHasBeenViewed = scope.launch {
            adsInteractor.interstitialAdHasBeenViewed.collect {
                when (it) {
                    is ViewedState -> {
                        strategyCallbacks.onAdHasBeenViewed()
                        checkAndRunGeneration()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun collectAdsManagerStates() {
        jobRewardedAdState?.cancel()
        jobRewardedAdState = scope.launch {
            adsInteractor.rewardedManagerAdState.collect {
                // Both manager flows are collected regardless of type, and this filter makes only
                // the configured ad type's states reach handleAdManagerState.
                if (adsType == AdsType.REWARDED) {
                    handleAdManagerState(it)
                }
            }
        }

        jobInterstitialAdState?.cancel()
        jobInterstitialAdState = scope.launch {
            adsInteractor.interstitialManagerAdState.collect {
                if (adsType == AdsType.INTERSTITIAL) {
                    handleAdManagerState(it)
                }
            }
        }
    }

    /**
     * Converts manager states into loading signals, an ad show, or an error. Loading emits true
     * only before display, so a Loading state after Finished cannot turn the spinner back on.
     */
    private suspend fun handleAdManagerState(state: AdsManagerState) {
        when (state) {
            is AdsManagerState.Finished -> {
                displayed = true
                _adLoading.emit(false)
            }
            is AdsManagerState.Ready -> if (!displayed) doOpenAutoAdsScreen()
            is AdsManagerState.Error -> {
                _adLoading.emit(false)
                // All three branches pass the same AdNetworkException, so the error kind does not
                // change the outcome.
                when (state.error) {
                    is NetworkException -> onSomeError(IAdsResultInteractor.AdNetworkException())
                    is AdTimeoutException -> onSomeError(IAdsResultInteractor.AdNetworkException())
                    else -> onSomeError(IAdsResultInteractor.AdNetworkException())
                }
            }
            is AdsManagerState.Loading -> {
                if (!displayed) {
                    _adLoading.emit(true)
                }
            }
            else -> {}
        }
    }

    private fun doOpenAutoAdsScreen() {
        // Kept in a field so doStop can cancel a pending simulated delay or show call.
        jobSimulateDialog = scope.launch {
            if (debugInteractor.isUseSimulateExceptionAdNotAvailable()) {
                delay(SIMULATE_DELAY_FOR_ADS_NOT_AVAILABLE_EXCEPTION)
                navigateToRemoveAdDialogAdNotAvailable()
            } else {
                // The show call's Boolean result becomes displayed. If it returns false, the
                // watchdog keeps polling and can still fire the fallback.
                displayed = when (adsType) {
                    AdsType.INTERSTITIAL -> adsInteractor.showInterstitialAdsByTrigger(AdsInterstitial.ShowTrigger.AutoAdScreen)
                    AdsType.REWARDED -> adsInteractor.showRewardedAds()
                }
            }
        }
    }

    private fun logRewardedState(it: RewardAdViewedStateWithTime) {
        LoggerHolder.logger.log()
    }

    /**
     * With the flag set, an unavailable ad still leads to generation. For example, a watchdog
     * timeout after 15 polls runs generation through checkAndRunGeneration, so it still happens at
     * most once. Without the flag, the remove-ad dialog opens instead.
     */
    private fun navigateToRemoveAdDialogAdNotAvailable() {
        if (isPossibleRunGenerationIfAsdNotAvailable) {
            checkAndRunGeneration()
        } else {
            navigationCallbacks.onNavigateToRemoveAdDialogAdNotAvailable()
        }
    }
}
