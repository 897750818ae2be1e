/*
 * Wraps a rewarded ad manager. It exposes the manager's states mapped onto reward-specific types
 * and turns each show attempt into an AdsResult on a shared flow. showRewardedAds first tries to
 * display a ready ad. When it can't, it reads one snapshot of the loading state and emits the
 * matching result. For an empty state with the network available, it emits Loading and starts a
 * single polling job. That job waits for Success and then retries the show, or gives up with
 * NotAvailableFailure.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.rewarded

import logging.LoggerHolder
import logging.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ads.*
import ads.AdRewardedPlacement
import ads.RewardedAdsManager
import ads.RewardedViewedState
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.NetworkState
import org.cyridex.aiart.repositories.api.IAppStateRepository

internal fun log(
    message: String
) {
    LoggerHolder.instance.tag("ADS:")
    Logger2.log()
}

class AdsRewardedImpl(
    private val rewardedAdsManager: RewardedAdsManager,
    private val appStateRepository: IAppStateRepository,
    private val scope: IScopesInteractorsProvider,
) : AdsRewarded {

    override val rewardedManagerAdState: Flow<AdsManagerState> = rewardedAdsManager.managerAdState

    /**
     * Maps each loading state one-to-one onto a RewardAd state; a Failure carries its exception
     * into RewardAdError.
     */
    override val rewardedAdState: Flow<RewardAdState> = rewardedAdsManager.adLoadingState.map { managerState ->
        when (managerState) {
            is AdsLoadingState.AdExpired -> RewardAdExpired
            is AdsLoadingState.Success -> RewardAdSuccess
            is AdsLoadingState.Failure -> RewardAdError(managerState.exception)
            is AdsLoadingState.Empty -> RewardAdEmpty
            is AdsLoadingState.LoadingPreparation -> RewardAdLoadingPreparation
            is AdsLoadingState.LoadedFromCache -> RewardAdLoadedFromCache
            is AdsLoadingState.Hidden -> RewardAdHidden
            is AdsLoadingState.Ready -> RewardAdReady
        }
    }

    /**
     * NotViewed becomes RewardAdNotViewedState, and Viewed carries its time and count across
     * unchanged.
     */
    override val rewardedAdHasBeenViewed: Flow<RewardAdViewedState> =
        rewardedAdsManager.viewedState.map { viewedState ->
            when (viewedState) {
                is RewardedViewedState.NotViewed -> RewardAdNotViewedState
                is RewardedViewedState.Viewed -> {
                    RewardAdViewedStateWithTime(
                        timeMillis = viewedState.timeMillis,
                        count = viewedState.count
                    )
                }
            }
        }

    /**
     * With no replay and no buffer, a result emitted while nobody collects is dropped. When
     * collectors are present, emit suspends until each one has received the value.
     */
    private val _rewardedAdsResultState = MutableSharedFlow<AdsResult>()
    override val rewardedAdsResultState: Flow<AdsResult> = _rewardedAdsResultState
        .asSharedFlow()

    /**
     * Holds the single polling job started from the Empty branch, so a later attempt can cancel
     * the earlier one.
     */
    private var waitingJobAdsLoadingResult: Job? = null

    override suspend fun createRewarded() {
        rewardedAdsManager.load()
    }

    override suspend fun releaseRewarded() {
        rewardedAdsManager.release()
    }

    override fun resetRewardAdViewedState() {
        // The value is set inside a launched coroutine, so this returns before the reset happens,
        // unlike resetRewardedAds, which sets it inline.
        scope.io.launch {
            rewardedAdsManager.mutableViewedState.value = RewardedViewedState.NotViewed
        }
    }

    override suspend fun resetRewardedAds() {
        LoggerHolder.tag("ADS:")
        Logger2.logReset()
        rewardedAdsManager.mutableViewedState.value = RewardedViewedState.NotViewed
    }

    override suspend fun resetRewardedAdsResult() {
        _rewardedAdsResultState.emit(AdsResult.Idle)
    }

    /**
     * Set only in the Success branch of showRewardedAds and read only in log lines.
     */
    private var showingAdsOn: ShowingAdsOn? = null

    override suspend fun showRewardedAds(): Boolean {
        // showed is true only when a holder exists and its ad reports ready. A missing holder
        // gives false, and an IllegalStateException thrown inside the block is caught and also
        // gives false.
        val showed = try {
            rewardedAdsManager.rewardedAdHolder?.let { holder ->
                val canShow = holder.ad.isReady
                if (canShow) {
                    holder.ad.showAd("rewarded_ad")
                }
                canShow
            } ?: false
        } catch (error: IllegalStateException) {
            Logger2.logShowError()
            false
        }
        log("is showed -> $showed")
        if (showed) {
            log("showing ads on -> $showingAdsOn")
            _rewardedAdsResultState.emit(AdsResult.Idle)
        } else {
            log("not showed. checking ads state")
            // One snapshot of the loading state decides the result; only the Empty branch goes on
            // to watch the state again.
            val state = rewardedAdsManager.adLoadingState.first()
            log("state -> $state")
            // Ready, Success and Failure emit a result at once. LoadingPreparation, Hidden,
            // LoadedFromCache and AdExpired only log and emit nothing.
            when (state) {
                is AdsLoadingState.Ready -> _rewardedAdsResultState.emit(AdsResult.Idle)

                is AdsLoadingState.LoadingPreparation -> log("LoadingPreparation")

                is AdsLoadingState.Hidden -> log("Hidden")

                is AdsLoadingState.LoadedFromCache -> log("LoadedFromCache")

                is AdsLoadingState.Success -> {
                    // Records a source tagged with the DEBUG placement before emitting Idle.
                    showingAdsOn = ShowingAdsOn(RewardAdSource(placement = AdRewardedPlacement.DEBUG))
                    log("showing ads on -> $showingAdsOn")
                    log("ads result -> Success")
                    _rewardedAdsResultState.emit(AdsResult.Idle)
                }

                is AdsLoadingState.Failure -> {
                    val exception = state.exception
                    log("state -> $state with exception -> $exception")
                    // For example, a NetworkException gives NetworkFailure, a LoadFailedException
                    // gives NotAvailableFailure, and any other exception type gives
                    // UnknownFailure.
                    when (exception) {
                        is NetworkException -> {
                            _rewardedAdsResultState.emit(AdsResult.NetworkFailure)
                        }

                        is NotAvailableException,
                        is LoadFailedException,
                        -> {
                            _rewardedAdsResultState.emit(AdsResult.NotAvailableFailure)
                        }

                        else -> {
                            _rewardedAdsResultState.emit(AdsResult.UnknownFailure)
                        }
                    }
                }

                is AdsLoadingState.AdExpired -> log("AdExpired")
                is AdsLoadingState.Empty -> {
                    // This shadows the loading state with the current network state. Any value
                    // other than AVAILABLE goes straight to NetworkFailure without polling.
                    val state = appStateRepository.networkStateUpdates.value
                    if (state == NetworkState.AVAILABLE) {
                        log("ads result -> Loading")
                        _rewardedAdsResultState.emit(AdsResult.Loading)

                        // Cancelling first keeps at most one polling job alive when the show is
                        // called again during a wait.
                        waitingJobAdsLoadingResult?.cancel()
                        waitingJobAdsLoadingResult = scope.io.launch {
                            var maxWaitingTriesToShowAds = 0

                            // Polls the loading state up to four times, one second apart.
                            delay(1000L)
                            while (true) {
                                // The counter goes 1, 2, 3, 4, and only the fourth failed check
                                // exceeds 3, so giving up happens about four seconds after launch.
                                maxWaitingTriesToShowAds++
                                if (rewardedAdsManager.adLoadingState.first() is AdsLoadingState.Success) break
                                if (maxWaitingTriesToShowAds > 3) {
                                    log("ads result -> NotAvailableFailure")
                                    // Giving up emits NotAvailableFailure in place of the Loading
                                    // value emitted before the job started.
                                    _rewardedAdsResultState.emit(AdsResult.NotAvailableFailure)
                                    return@launch
                                }
                                delay(1000L)
                            }

                            // A Success seen here leads to another attempt to show the ad, which
                            // emits the next result.
                            log("ads result -> showRewardedAds()")
                            // The Boolean this returns is ignored; the retry reports its outcome
                            // through the result flow instead.
                            showRewardedAds()
                        }
                    } else {
                        log("ads result -> NetworkFailure")
                        _rewardedAdsResultState.emit(AdsResult.NetworkFailure)
                    }
                }

                else -> {}
            }
        }
        // The return value reflects only the immediate show attempt, not results the polling job
        // emits later.
        return showed
    }
}
