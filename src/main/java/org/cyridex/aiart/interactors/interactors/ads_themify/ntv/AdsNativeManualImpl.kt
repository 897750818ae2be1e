/*
 * Connects a native ad manager to a flow of ad states. Building the object starts two collectors
 * on the IO scope. One turns each ad event into a NativeAdsState. The other tears the manager down
 * whenever the app state becomes DESTROYED. Creation is skipped while the manager already has a
 * loader, so repeated calls create once, and only a real creation goes on to start
 * auto-refreshing. Release runs the same teardown on the IO scope without waiting for it.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.ntv

import logging.LoggerHolder
import logging.Logger2
import ads.NativeAdEvent
import ads.NativeAdsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import ads.NativeAdsManager
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.AppState
import org.cyridex.aiart.repositories.api.IAppStateRepository

internal fun log(
    message: String
) {
    LoggerHolder.instance.tag("ADS:")
    Logger2.log()
}

internal class AdsNativeManualImpl(
    private val nativeManualAdsManager: NativeAdsManager,
    private val scope: IScopesInteractorsProvider,
    private val appStateRepository: IAppStateRepository,
) : AdsNativeManual {

    private val _canUseNativeAds = MutableStateFlow(NativeAdsState.Available)
    /**
     * Replay of one keeps the latest state, so a collector that subscribes after an event still
     * receives the current state at once.
     */
    private val _nativeAdsResultState = MutableSharedFlow<NativeAdsState>(replay = 1)

    override val nativeAdState: Flow<NativeAdsState> = _nativeAdsResultState.asSharedFlow()

    /**
     * Both collectors launch as the object is built and keep running on the IO scope, because
     * nothing in this class cancels them.
     */
    init {
        subscribeToCollectAdsState()
        subscribeToMainActivityLifecycle()
    }

    override suspend fun createNativeManual() {
        // A loader already exists, so the ads are already created
        if (nativeManualAdsManager.adLoader != null) return
        log("==========")
        log("create native manual")
        nativeManualAdsManager.create()
        // Auto-refresh starts only on the path that just created the manager; the early return
        // above skips it.
        startAutoRefreshing()
    }

    override suspend fun releaseNativeManual(isPremium: Boolean) {
        // The call launches and returns at once, so the caller resumes before the manager has been
        // stopped and released.
        scope.io.launch {
            log("stop native manager")
            nativeManualAdsManager.stopAutoRefreshing()
            nativeManualAdsManager.release()
            nativeManualAdsManager.stopCollecting()
        }
    }

    override suspend fun startAutoRefreshing() {
        nativeManualAdsManager.startAutoRefreshing()
    }

    private suspend fun emitNativeAdState(state: NativeAdsState) {
        _nativeAdsResultState.emit(state)
    }

    private fun subscribeToCollectAdsState() {
        scope.io.launch {
            // Each event maps to exactly one state. Impression emits Ready just as Loaded does, so
            // a shown ad still reports Ready.
            nativeManualAdsManager.adEventsFlow.collect { event ->
                when (event) {
                    NativeAdEvent.Requested -> emitNativeAdState(NativeAdsState.Loading)
                    is NativeAdEvent.Failed -> emitNativeAdState(NativeAdsState.Error)
                    NativeAdEvent.Loaded -> emitNativeAdState(NativeAdsState.Ready)
                    NativeAdEvent.Idle -> emitNativeAdState(NativeAdsState.Idle)
                    NativeAdEvent.Impression -> emitNativeAdState(NativeAdsState.Ready)
                    NativeAdEvent.Clicked -> emitNativeAdState(NativeAdsState.Clicked)
                    NativeAdEvent.Closed -> emitNativeAdState(NativeAdsState.Closed)
                    NativeAdEvent.Expired -> emitNativeAdState(NativeAdsState.Expired)
                }
            }
        }
    }

    private fun subscribeToMainActivityLifecycle() {
        scope.io.launch {
            appStateRepository
                .appStateUpdates
                .filter { it == AppState.DESTROYED }
                .collect {
                    log("release native manager")
                    nativeManualAdsManager.release()
                    nativeManualAdsManager.stopCollecting()
                    nativeManualAdsManager.stopAutoRefreshing()
                }
        }
    }
}
