/*
 * Watches one ad's load states, its revenue events and the device network state, each in its own
 * coroutine, and turns them into interactor callbacks, revenue tracking and reloads. A failed load
 * that carries an exception is reported and then retried after a growing delay, and a successful
 * load resets that delay. The state and network collectors share lastState and dynamicDelayMs, so
 * a returning network can start a reload while a retry wait is still running. Callers start
 * collection with the run functions and stop all three jobs with cancelCollectJobs.
 */
package org.cyridex.aiart.interactors.interactors.ads

import e4.Ad
import e4.AdLoadState
import e4.AdNetwork
import e4.AdRevenue
import e4.ClosedState
import e4.DisplayedState
import e4.FailedState
import e4.LoadedState
import e4.LoadingState
import e4.NoAvailableAdError
import e4.LoadFailedError
import e4.NetworkError
import e4.ViewedAndClosedState
import e4.ViewedState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.impl.IRevenueTracker
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.NetworkState
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IDateRepository

class AdsStateProcessor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val dateRepository: IDateRepository,
    private val appStateRepository: IAppStateRepository,
    private val trackerRevenue: IRevenueTracker,
    private val logger: Logger,
) {
    /**
     * Current retry wait in ms; zero means no reported failure since the last successful load,
     * which both the backoff and the network reload check rely on.
     */
    private var dynamicDelayMs = 0L
    /**
     * Last state handled by the state collector, read by the network collector on another
     * coroutine.
     */
    private var lastState: AdLoadState? = null
    /**
     * Each run function overwrites its handle, so only the latest job of each kind can be
     * cancelled.
     */
    private var adStateCollectJob: Job? = null
    private var adRevenueCollectJob: Job? = null
    private var appStateCollectJob: Job? = null

    /**
     * Sets the next wait and suspends the state collector for it: 0 becomes 3000, then 6000,
     * 12000, 24000; doubling 24000 gives 48000, which is over the cap, so it becomes 30000 and
     * stays there.
     */
    private suspend fun doDynamicDelay(ad: Ad) {
        dynamicDelayMs = when {
            dynamicDelayMs == 0L -> DEFAULT_DELAY_FOR_FIRST_EXCEPTION // 3 sec
            (dynamicDelayMs * 2 > MAX_DELAY_FOR_POPULATE_AD_UNIT) ||
                    (dynamicDelayMs >= MAX_DELAY_FOR_POPULATE_AD_UNIT) -> MAX_DELAY_FOR_POPULATE_AD_UNIT // 30 sec
            else -> dynamicDelayMs * 2 // 6 sec, 12 sec, 24 sec
        }
        logger.logD("ad = $ad dynamicDelayMs = $dynamicDelayMs")
        delay(dynamicDelayMs)
    }

    /**
     * Launching on the main scope means the collector does not wait for loadAd to finish.
     */
    private fun loadAd(ad: Ad) {
        scopesProvider.main.launch {
            ad.loadAd()
        }
    }

    /**
     * Known load errors map to their matching interactor failure; any other exception becomes the
     * unknown failure.
     */
    private fun processException(exception: Exception): IAdsInteractor.AdState.Failure {
        return when (exception) {
            is NoAvailableAdError -> IAdsInteractor.AdState.Failure(IAdsInteractor.AdNoAvailableException)
            is LoadFailedError -> IAdsInteractor.AdState.Failure(IAdsInteractor.LoadFailedAdException)
            is NetworkError -> IAdsInteractor.AdState.Failure(IAdsInteractor.AdNetworkException)
            else -> IAdsInteractor.AdState.Failure(IAdsInteractor.AdUnknownException)
        }
    }

    /**
     * APPLOVIN maps to "appLovin"; every other network maps to "adMob".
     */
    private fun AdNetwork.toData(): String {
        return when (this) {
            AdNetwork.APPLOVIN -> "appLovin"
            else -> "adMob"
        }
    }

    private fun trackAdMobRevenue(state: AdRevenue) {
        trackerRevenue.trackRevenueManual(
            network = AdNetwork.APPLOVIN.toData(),
            value = state.value,
            currencyCode = state.currency,
            precisionType = state.precision,
            adPlacement = state.placement,
            adUnitId = state.adUnitId,
            format = state.adFormat,
        )
    }

    private fun trackAppLovinRevenue(state: AdRevenue) {
        trackerRevenue.trackRevenue(
            network = AdNetwork.APPLOVIN.toData(),
            value = state.value,
            currencyCode = state.currency,
            precisionType = state.precision,
            adPlacement = state.placement,
            adUnitId = state.adUnitId,
            format = state.adFormat,
        )
    }

    /**
     * The ?. calls skip jobs whose run function was never called.
     */
    internal fun cancelCollectJobs() {
        adStateCollectJob?.cancel()
        adRevenueCollectJob?.cancel()
        appStateCollectJob?.cancel()
    }

    internal fun runCollectAdRevenueState(ad: Ad) {
        // Only AdRevenue values are tracked; any other revenue state is just logged.
        adRevenueCollectJob = scopesProvider.io.launch {
            ad.adRevenueState.collect { revenueState ->
                logger.logD("ad = $ad revenue state = $revenueState")
                if (revenueState is AdRevenue) {
                    trackAppLovinRevenue(revenueState)
                }
            }
        }
    }

    internal fun runCollectAdState(
        ad: Ad,
        adStateCallback: suspend (IAdsInteractor.AdState) -> Unit,
        adHasBeenViewedCallback: suspend (IAdsInteractor.AdHasBeenViewed) -> Unit,
    ) {
        logger.logD("runCollectAdState = $ad")
        adStateCollectJob = scopesProvider.io.launch {
            ad.adState.collect { state ->
                logger.logD("ad = $ad state = $state")
                when (state) {
                    is LoadingState -> adStateCallback(IAdsInteractor.AdState.Loading)
                    LoadedState -> {
                        // A successful load resets the backoff, so the next failure starts again
                        // at 3 seconds.
                        dynamicDelayMs = 0L
                        adStateCallback(IAdsInteractor.AdState.Loaded)
                    }
                    is FailedState -> {
                        val exception = state.exception
                        // A failure without an exception is not reported and gets no delay; the ad
                        // is reloaded at once.
                        if (exception == null) {
                            loadAd(ad)
                        } else {
                            adStateCallback(processException(exception))
                            // Stored before the wait so the network collector sees the failure
                            // while doDynamicDelay is suspended.
                            lastState = state
                            doDynamicDelay(ad)
                            loadAd(ad)
                        }
                    }
                    DisplayedState -> adStateCallback(IAdsInteractor.AdState.Displayed)
                    // Closing without a view only reloads, with no callback.
                    ClosedState -> {
                        loadAd(ad)
                    }
                    ViewedState -> {
                        loadAd(ad)
                        // The second argument is false here and true for ViewedAndClosedState
                        // below.
                        adHasBeenViewedCallback(IAdsInteractor.AdHasBeenViewed.Yes(dateRepository.getCurrentDateAndTime(), false))
                    }
                    ViewedAndClosedState -> {
                        loadAd(ad)
                        adHasBeenViewedCallback(IAdsInteractor.AdHasBeenViewed.Yes(dateRepository.getCurrentDateAndTime(), true))
                    }
                }
                lastState = state
            }
        }
    }

    internal fun runCollectAppState(ad: Ad) {
        appStateCollectJob = scopesProvider.io.launch {
            // Reloads only when the network is available, the last state was a failure and
            // dynamicDelayMs is above zero, meaning a reported failure is waiting for its retry.
            appStateRepository.networkStateUpdates.collect { appState ->
                if (appState == NetworkState.AVAILABLE && (lastState is FailedState) && dynamicDelayMs > 0L) {
                    ad.loadAd()
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_DELAY_FOR_FIRST_EXCEPTION = 3000L // 3 sec
        private const val MAX_DELAY_FOR_POPULATE_AD_UNIT = 30000L // 30 sec
    }
}
