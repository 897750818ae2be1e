/*
 * Turns the premium state and the banner manager's ad lifecycle into one replayed stream of banner
 * states, and passes create and release requests to the manager. Construction starts two
 * coroutines in the IO scope. One combines premium and ad state and maps them to a BannerState.
 * The other forwards each factory command to the manager. createBanner and releaseBanner only emit
 * commands, so the manager call runs later on the collecting coroutine.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.banner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ads.AdFailure
import ads.AdTimeoutException
import ads.Cancel
import ads.Finish
import ads.Hide
import ads.Load
import ads.NetworkException
import ads.NoFillException
import ads.Pause
import ads.Reset
import ads.Show
import ads.BannerAdsManager
import logging.Logger2
import logging.LoggerHolder
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.repositories.api.IPremiumRepository
import ads.BannerAdsFactory
import ads.BannerState
import ads.CanUseBannerAds
import ads.CanUseUnknown
import ads.CreateBanner
import ads.Failed
import ads.Finished
import ads.Idle
import ads.Loading
import ads.NetworkError
import ads.Paused
import ads.ReleaseBanner
import ads.Started
import ads.Stopped

private fun log(message: String) {
    LoggerHolder.tag("ADS:")
    Logger2.log()
}

internal class AdsBannerImpl(
    private val bannerAdsManager: BannerAdsManager,
    private val premiumRepository: IPremiumRepository,
    private val scope: IScopesInteractorsProvider,
) : AdsBanner {

    /**
     * As a StateFlow it holds a value from the start, so the factory combine fires as soon as the
     * first command arrives.
     */
    private val _canUseBannerAds: MutableStateFlow<CanUseBannerAds> = MutableStateFlow(CanUseUnknown)
    /**
     * With no replay or buffer, a command emitted before the collector subscribes is dropped and
     * not redelivered.
     */
    private val _adsFactory: MutableSharedFlow<BannerAdsFactory> = MutableSharedFlow(replay = 0)

    /**
     * Replay of one gives late subscribers the most recent banner state.
     */
    private val _bannerAdsResultState: MutableSharedFlow<BannerState> = MutableSharedFlow(replay = 1)
    override val bannerAdState: Flow<BannerState> = _bannerAdsResultState.asSharedFlow()

    init {
        subscribeToCollectAdsState()
        subscribeToCollectBannerAdsFactory()
    }

    private suspend fun emitBannerState(state: BannerState) {
        _bannerAdsResultState.emit(state)
    }

    private fun subscribeToCollectAdsState() {
        // Loading is emitted before anything else, so subscribers see it until both source flows
        // have produced a value.
        scope.io.launch() {
            emitBannerState(Loading)
            // Runs again whenever either flow changes. For example, NoPremium with Load gives
            // Started, and a later switch to Premium gives Idle. A premium state that is neither
            // of these emits nothing.
            combine(
                premiumRepository.premiumState,
                bannerAdsManager.adsState,
            ) { premiumState, adsState ->
                if (premiumState == PremiumState.Undefined || premiumState == PremiumState.NoPremium) {
                    when (adsState) {
                        Load -> emitBannerState(Started)
                        Show -> emitBannerState(Stopped)
                        Pause -> emitBannerState(Paused)
                        Hide, Reset -> emitBannerState(Idle)
                        Finish -> emitBannerState(Finished)
                        Cancel -> emitBannerState(Failed)
                        is AdFailure -> when (adsState.exception) {
                            is NetworkException -> emitBannerState(NetworkError)
                            is NoFillException, is AdTimeoutException -> emitBannerState(Failed)
                            else -> emitBannerState(Loading)
                        }

                        else -> {}
                    }
                } else if (premiumState is PremiumState.Premium) {
                    emitBannerState(Idle)
                }
            }.collect()
        }
    }

    override suspend fun createBanner() {
        // If a banner already exists, no command is emitted, so repeated calls create at most one
        // banner this way.
        if (bannerAdsManager.banner != null) return
        _adsFactory.emit(CreateBanner)
    }

    override suspend fun loadAds() {
        // Does nothing when no banner exists.
        bannerAdsManager.banner?.load()
    }

    override suspend fun releaseBanner() {
        _adsFactory.emit(ReleaseBanner)
    }

    override fun startRefreshing() {
        // Runs in the background and returns before the manager call completes.
        scope.io.launch { bannerAdsManager.startRefreshing() }
    }

    override fun stopRefreshing() {
        scope.io.launch { bannerAdsManager.stopRefreshing() }
    }

    private fun subscribeToCollectBannerAdsFactory() {
        scope.io.launch {
            // A change in _canUseBannerAds would re-emit the latest factory command, repeating the
            // last create or release.
            combine(_canUseBannerAds, _adsFactory) { canUseBanner, adsFactory ->
                log("===== BANNER ADS POWER =====")
                log("can use banner ads -> $canUseBanner")
                log("banner ads factory -> $adsFactory")
                log("===== BANNER ADS POWER =====")
                adsFactory
            }.collect { createFactory ->
                if (createFactory is CreateBanner) {
                    bannerAdsManager.createBanner()
                }
                if (createFactory is ReleaseBanner) {
                    bannerAdsManager.releaseBanner()
                }
            }
        }
    }
}
