/*
 * Runs interstitial ads on top of InterstitialAdsManager: it creates and releases the manager,
 * gates show requests by trigger and publishes a watch state. Two collectors started at
 * construction feed that state: one turns a seen ad into WatchState.Launch(Watched) and clears the
 * recorded trigger, the other releases the manager when the app goes to the background.
 * createInterstitial must run before showInterstitialAdsByTrigger can show anything, because it
 * sets workStatus to Enable. Requests also pass only while the block status is Unblocked.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.interstitial

import logging.LoggerHolder
import logging.Logger2
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ads.AdViewedState
import ads.InterstitialAdsManager
import ads.ViewedState
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial.BlockStatus
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial.ShowTrigger
import org.cyridex.aiart.interactors.interactors.ads_themify.interstitial.AdsInterstitial.WatchState
import org.cyridex.aiart.models.AppState
import org.cyridex.aiart.interactors.interactors.ads_themify.debug.AdsForDebug
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.AdsRepository
import org.cyridex.aiart.repositories.api.AnalyticsRepository
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.InterstitialTrigger
import ads.AdsToggle
import ads.UnixTimeMs

private const val DEFAULT_INTERSTITIAL_AD_THROTTLING_TIME_VALUE = 120L

internal fun log(message: String) {
    LoggerHolder.instance.tag("ADS:")
    Logger2.log()
}

/** A seen ad ends the watch; until then there is nothing to report. */
private val AdViewedState.watchState: WatchState
    get() = if (this is ViewedState) WatchState.Launch(AdsInterstitial.WatchType.Watched) else WatchState.Skip

public class AdsInterstitialImpl(
    internal val interstitialAdsManager: InterstitialAdsManager,
    internal val adsRepository: AdsRepository,
    internal val adsForDebug: AdsForDebug,
    private val appStateRepository: IAppStateRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val scope: IScopesInteractorsProvider
) : AdsInterstitial {

    /**
     * Holds the trigger of the first successful show since it was last cleared; tryToShow writes
     * it only while it is null, and the viewed-state collector resets it to null.
     */
    internal var triggerToStart: InterstitialTrigger? = null

    /**
     * Starts as Disable, so no trigger can show an ad until createInterstitial runs;
     * releaseInterstitial sets it back, while the background release path leaves it unchanged.
     */
    private var workStatus: InterstitialWorkStatus = InterstitialWorkStatus.Disable
    /**
     * Written only by updateBlockStatus; any value other than Unblocked makes tryToShow return
     * false before the manager is asked.
     */
    private var triggerBlockStatus: BlockStatus = BlockStatus.Unblocked

    override val interstitialManagerAdState = interstitialAdsManager.managerAdState
    override val interstitialAdHasBeenViewed = interstitialAdsManager.adHasBeenViewed

    /**
     * Starts as Skip; set to Launch(Watched) by the viewed-state collector, or to ReturnAndSkip by
     * a repeated createInterstitial while it is still Skip.
     */
    internal val _watchState = MutableStateFlow<WatchState>(WatchState.Skip)
    override val interstitialWatchState: StateFlow<WatchState> = _watchState.asStateFlow()

    /**
     * True between a manager create and its release; being atomic, the background path can test
     * and clear it in one step.
     */
    private val isCreated = AtomicBoolean(false)
    private var interstitialStateJob: Job? = null

    init {
        subscribeToCollectAdHasBeenViewed()
        subscribeToMainActivityLifecycle()
    }

    private fun subscribeToCollectAdHasBeenViewed() {
        scope.io.launch {
            // distinctUntilChanged drops repeats of the same viewed state and Skip results are
            // filtered out, so only a view reaches collect, e.g. a ViewedState becomes
            // Launch(Watched).
            interstitialAdsManager.adHasBeenViewed
                .distinctUntilChanged()
                .map { it.watchState }
                .filterNot { it == WatchState.Skip }
                .filterIsInstance<WatchState>()
                .collect { watchState ->
                    triggerToStart = null
                    // The trigger is cleared before the state is published, so the next successful
                    // show records its own trigger.
                    _watchState.value = watchState
                }
        }
    }

    private fun subscribeToMainActivityLifecycle() {
        scope.io.launch {
            // Only BACKGROUND states pass; each one calls releaseInterstitialStateStream, which
            // does nothing if the manager is already released.
            appStateRepository.appStateUpdates
                .filter { it == AppState.BACKGROUND }
                .collect { releaseInterstitialStateStream() }
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun tryToLaunchInterstitialAd() {
        log("try to launch interstitial ad by apps open")
        interstitialStateJob = scope.io.launch {
            adsRepository.interstitialAdLastDisplayedTime
                .distinctUntilChanged()
                .map { canStartAdConsideringThrottlingTime(it) }
                .catch { log("can start ad -> '$it'") }
                .filterIsInstance<Boolean>()
                .flatMapConcat { canStart -> adsForDebug.toggle.map { isToggleEnabled -> canStart && isToggleEnabled } }
                .onEach { log("can start ad -> '$it'") }
                .collect { canStart ->
                    if (canStart) {
                        interstitialAdsManager.showAd()
                    }
                }
        }
    }

    /**
     * Uses the given timestamp, or reads the stored one from adsRepository when it is null, then
     * compares its age with a fixed 120-second window.
     */
    internal suspend fun canStartAdConsideringThrottlingTime(lastDisplayedTime: UnixTimeMs? = null): Boolean {
        val lastDisplayedTimeValue = (lastDisplayedTime ?: adsRepository.getInterstitialAdLastDisplayedTime())
            .value

        // A value of -1 skips the window and allows the ad at once.
        if (lastDisplayedTimeValue == -1L) {
            return true
        }

        log("===== [THROTTLING] ======")

        val throttlingTimeInSeconds = 120L

        log("throttling time value from remote config in seconds -> 120")

        val currentTimeInMillis = System.currentTimeMillis()

        log("current time in millis -> $currentTimeInMillis")

        val diffInMillis = currentTimeInMillis - lastDisplayedTimeValue

        log("diff in millis -> $diffInMillis")

        val throttlingTimeInMillis = TimeUnit.SECONDS.toMillis(throttlingTimeInSeconds)

        log("throttling time in millis -> $throttlingTimeInMillis")

        // Inclusive bound, e.g. last shown at 1_000_000 ms: at 1_100_000 the diff is 100_000 <
        // 120_000, so false; at 1_120_000 it is true. A timestamp later than now gives a negative
        // diff and false.
        return (diffInMillis >= throttlingTimeInMillis)
    }

    /**
     * Checks run in order, work status first and then block status; only when both pass is the
     * toggle lambda invoked and the manager asked to show, and the manager's result is returned.
     */
    private suspend inline fun tryToShow(trigger: InterstitialTrigger, toggleListener: () -> AdsToggle): Boolean {
        log("work status of the interstitial ad -> $workStatus")
        if (!workStatus.isWorking) {
            return false
        }
        log("trigger block status -> $triggerBlockStatus")
        if (triggerBlockStatus != BlockStatus.Unblocked) {
            return false
        }
        toggleListener()
        log("is toggle enabled -> true")
        val isShowed = interstitialAdsManager.showAd()
        log("is showed -> $isShowed")

        // Only the first successful trigger is kept; later shows leave it until a seen ad clears
        // it.
        if (isShowed && triggerToStart == null) {
            triggerToStart = trigger
            log("trigger to start -> $trigger")
        }

        return isShowed
    }

    /**
     * Always enables work status, even on a repeat call. The first call, or the first after a
     * release, marks the manager created and calls create; a repeat call while it is created only
     * touches the watch state.
     */
    override suspend fun createInterstitial() {
        log("======")
        log("try to create interstitial")
        log("is created -> ${isCreated.get()}")
        log("internal work status -> $workStatus")

        workStatus = InterstitialWorkStatus.Enable
        if (isCreated.get()) {
            val watchState = _watchState.value
            log("checking current watch state watchState=[$watchState]")
            // ReturnAndSkip replaces Skip so observers of interstitialWatchState see a change; a
            // Launch state is left as it is.
            if (watchState == WatchState.Skip) {
                log("last state is AdsInterstitial.WatchState.Skip")
                log("try to close splash screen by new [ReturnAndSkip] status")
                _watchState.value = WatchState.ReturnAndSkip
            }
        } else {
            isCreated.set(true)
            interstitialAdsManager.create()
        }
    }

    /**
     * Disables showing and releases the manager unconditionally, even if it was never created or
     * was already released by the background path.
     */
    override suspend fun releaseInterstitial() {
        workStatus = InterstitialWorkStatus.Disable
        isCreated.set(false)
        interstitialAdsManager.release()
    }

    /**
     * The reset runs on scope.io, and this returns before it completes.
     */
    override fun resetInterstitialAdViewedState() {
        scope.io.launch {
            interstitialAdsManager.resetAdHasBeenViewed()
        }
    }

    /**
     * Each ShowTrigger maps to the InterstitialTrigger of the same name, except that AutoAdScreen
     * becomes AdAutoScreen; all of them use the same interstitialToggle.
     */
    override suspend fun showInterstitialAdsByTrigger(trigger: ShowTrigger): Boolean {
        log("try to show interstitial ads by '$trigger'")
        return when (trigger) {
            ShowTrigger.ImageGeneration -> {
                tryToShow(InterstitialTrigger.ImageGeneration) { adsForDebug.interstitialToggle }
            }
            ShowTrigger.AIFilters -> {
                tryToShow(InterstitialTrigger.AIFilters) { adsForDebug.interstitialToggle }
            }
            ShowTrigger.DebugOpen -> {
                tryToShow(InterstitialTrigger.DebugOpen) { adsForDebug.interstitialToggle }
            }
            ShowTrigger.AutoAdScreen -> {
                tryToShow(InterstitialTrigger.AdAutoScreen) { adsForDebug.interstitialToggle }
            }
        }
    }

    /**
     * Takes effect on the next tryToShow; a show already past the check is not affected.
     */
    override suspend fun updateBlockStatus(blockStatus: BlockStatus) {
        log("update block status -> $blockStatus")
        triggerBlockStatus = blockStatus
    }

    /**
     * getAndSet lets only the first call after a create release the manager. workStatus stays
     * Enable, so triggers still pass that check until releaseInterstitial runs.
     */
    internal suspend fun releaseInterstitialStateStream() {
        log("release interstitial state stream")
        if (isCreated.getAndSet(false)) {
            interstitialAdsManager.release()
            log("release app open")
            log("================")
        }
    }
}
