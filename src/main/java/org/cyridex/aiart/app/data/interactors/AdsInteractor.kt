/*
 * Decides when ads may run by combining the SDK init state, app foreground state, network updates,
 * premium status and a reset counter into a single start-or-stop signal. init launches that
 * combine on a Default-dispatcher scope. While the signal is true, the rewarded ad is created once
 * and its event flow is collected. Those events become adState emissions and timestamped
 * adHasBeenViewed values. The show methods act on whichever ad objects exist, and
 * resetAdViewedState clears the viewed flag and bumps the counter so the combine runs again.
 */
package org.cyridex.aiart.app.data.interactors

import org.cyridex.aiart.app.data.interactors.IAdsInteractor.AdState
import org.cyridex.aiart.app.data.interactors.IAdsInteractor.AdHasBeenViewed
import org.cyridex.aiart.app.data.interactors.IAdsInteractor.AdNoAvailableException
import org.cyridex.aiart.app.data.interactors.IAdsInteractor.LoadFailedAdException
import org.cyridex.aiart.app.data.interactors.IAdsInteractor.AdNetworkException
import adsdk.Advertising
import adsdk.SdkInitState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.launch
import ads.Ad
import ads.AdEvent
import ads.LoadFailedException
import ads.NetworkException
import ads.NoAvailableException
import org.cyridex.aiart.app.data.model.AppState
import org.cyridex.aiart.app.data.repository.IAppStateRepository
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IDateRepository
import logging.AppLog

internal class AdsInteractor(
    private val advertising: Advertising,
    private val dateRepository: IDateRepository,
    private val billingRepository: IBillingRepository,
    private val appStateRepository: IAppStateRepository,
) : IAdsInteractor {

    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * Starts as UNDEFINED, so the first foreground combine emission asks the SDK to report its
     * init state.
     */
    private val _sdkInitState = MutableStateFlow(SdkInitState.UNDEFINED)

    /**
     * Stays No until a Closed or Rewarded event arrives, and only resetAdViewedState sets it back
     * to No.
     */
    private val _adHasBeenViewed = MutableStateFlow<AdHasBeenViewed>(AdHasBeenViewed.No)
    override val adHasBeenViewed: StateFlow<AdHasBeenViewed> = _adHasBeenViewed.asStateFlow()

    /**
     * Has no replay and no buffer, so events emitted while nobody collects are dropped, and emit
     * suspends until every active collector takes the value.
     */
    private val _adState = MutableSharedFlow<AdState>()
    override val adState: SharedFlow<AdState> = _adState.asSharedFlow()

    private var interstitial: Ad? = null
    private var interstitialAdStateCollectJob: Job? = null
    private var rewarded: Ad? = null
    private var rewardedAdStateCollectJob: Job? = null

    /**
     * Its value is never read in the collect, but each increment makes combine emit again, which
     * repeats the start-or-stop step.
     */
    private val _numberAdvertising = MutableStateFlow(0)

    private fun prepareInterstitial() {
        // Cancelling the old collector first keeps one collector per ad across repeated calls,
        // while the same ad object is reused.
        interstitialAdStateCollectJob?.cancel()
        if (interstitial == null) {
            interstitial = advertising.createInterstitial()
        }
        interstitial?.let { interstitialAd ->
            interstitialAdStateCollectJob = runCollectAdState(interstitialAd)
        }
    }

    private fun prepareRewarded() {
        rewardedAdStateCollectJob?.cancel()
        if (rewarded == null) {
            rewarded = advertising.createRewarded()
        }
        rewarded?.let { rewardedAd ->
            rewardedAdStateCollectJob = runCollectAdState(rewardedAd)
        }
    }

    /**
     * Only the three SDK exception types produce a Failure. Any other exception returns without
     * emitting.
     */
    private suspend fun processException(exception: Exception) {
        val failure = when (exception) {
            is NoAvailableException -> AdNoAvailableException
            is LoadFailedException -> LoadFailedAdException
            is NetworkException -> AdNetworkException
            else -> return
        }

        _adState.emit(AdState.Failure(failure))
    }

    private fun runCollectAdState(ad: Ad): Job {
        return scope.launch {
            ad.adState.collect { state ->
                AppLog.log("ad= $ad state = $state")
                when (state) {
                    AdEvent.Loaded -> {
                        _adState.emit(AdState.Loaded)
                    }

                    is AdEvent.Failed -> {
                        // Reloading happens before the failure is reported, so a new load is
                        // already requested when subscribers see the Failure.
                        ad.loadAd()
                        AppLog.log("ad= $ad state.exception = ${state.exception}")
                        processException(state.exception)
                    }

                    AdEvent.Displayed -> {
                        _adState.emit(AdState.Displayed)
                    }

                    // A dismissal reloads the ad but does not mark it as viewed.
                    AdEvent.Dismissed -> {
                        ad.loadAd()
                    }

                    // Closed records the current time with the rewarded flag false. Rewarded
                    // records it with true, so a rewarded ad that emits Rewarded yields Yes(now,
                    // true).
                    AdEvent.Closed -> {
                        ad.loadAd()

                        val currentDateAndTime = dateRepository.getCurrentDateAndTime()
                        _adHasBeenViewed.emit(AdHasBeenViewed.Yes(currentDateAndTime, false))
                    }

                    AdEvent.Rewarded -> {
                        ad.loadAd()

                        val currentDateAndTime = dateRepository.getCurrentDateAndTime()
                        _adHasBeenViewed.emit(AdHasBeenViewed.Yes(currentDateAndTime, true))
                    }
                }
            }
        }
    }

    /**
     * Only the rewarded ad is prepared on start.
     */
    private fun startCollectAdvertising() {
        prepareRewarded()
    }

    /**
     * Only the collectors are cancelled. The ad objects stay, so show calls can still reach them.
     */
    private fun stopCollectAdvertising() {
        interstitialAdStateCollectJob?.cancel()
        rewardedAdStateCollectJob?.cancel()
    }

    /**
     * The SDK callback is not suspending, so the emit runs in a launched coroutine.
     */
    private fun updateSdkState(sdkState: SdkInitState) {
        scope.launch {
            _sdkInitState.emit(sdkState)
        }
    }

    override fun init() {
        scope.launch {
            val appStateFlow = appStateRepository.appStateUpdates

            val networkStateFlow = appStateRepository.networkStateUpdates

            // UNDEFINED premium values are filtered out, and combine waits for every source to
            // emit once, so nothing is decided until billing reports a known state.
            val premiumFlow = billingRepository.getPremiumState()
                .filterNot { it == IBillingRepository.PremiumState.UNDEFINED }

            // The network value is discarded in the transform, but each network emission still
            // re-runs the decision.
            combine(
                _sdkInitState,
                appStateFlow,
                networkStateFlow,
                premiumFlow,
                _numberAdvertising,
                transform = { sdkInitState, appState, _, premiumState, numberAdvertising ->
                    val startAdvertising = when (sdkInitState) {
                        // In the foreground this registers the SDK observer, whose updates flow
                        // back into _sdkInitState and so into this same combine. The result stays
                        // false here.
                        SdkInitState.UNDEFINED -> {
                            if (appState == AppState.FOREGROUND) {
                                advertising.observeSdkState { sdkState -> updateSdkState(sdkState) }
                            }
                            false
                        }

                        // For example, SUCCESS with NO_PREMIUM and FOREGROUND gives true, while a
                        // premium user or a background app gives false.
                        SdkInitState.SUCCESS -> {
                            premiumState == IBillingRepository.PremiumState.NO_PREMIUM &&
                                appState == AppState.FOREGROUND
                        }

                        else -> false
                    }

                    Pair(startAdvertising, numberAdvertising)
                }
            ).collect { (startCollectAdvertising, _) ->
                if (startCollectAdvertising) {
                    this@AdsInteractor.startCollectAdvertising()
                } else {
                    this@AdsInteractor.stopCollectAdvertising()
                }
            }
        }
    }

    override fun resetAdViewedState() {
        scope.launch {
            _adHasBeenViewed.emit(AdHasBeenViewed.No)

            _numberAdvertising.emit(_numberAdvertising.value.inc())
        }
    }

    override fun showInterstitial(): Boolean {
        // Returns false when no interstitial exists or when show does not return true.
        return interstitial?.show() == true
    }

    override fun showMediationDebugger() {
        advertising.showMediationDebugger()
    }

    override fun showRewarded(): Boolean {
        try {
            return rewarded?.show() == true
        } catch (e: IllegalStateException) {
            AppLog.logException(e)
        }
        return false
    }
}
