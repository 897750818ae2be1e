/*
 * Connects an advertising SDK to five per-format ad managers and exposes their results as flows.
 * init starts the SDK with updateSdkState as its listener, which writes _sdkInitState. That state
 * is mapped for callers and also combined with network updates in collectAllAdvertising, which
 * prepares ads only while the state is E_2 and the app is in the foreground. Interstitial and
 * rewarded callbacks feed _adState and _adHasBeenViewed, native and banner views arrive through
 * the managers' cached view flows, and each show call prepares that format again when nothing
 * could be shown.
 */
package org.cyridex.aiart.interactors.interactors.ads

import com.applovin.sdk.AppLovinSdk
import e4.D_2
import e4.E_2
import e4.F_2
import e4.q_2
import e4.t_2
import f4.b_2
import f4.d_2
import f4.f_2
import java.time.LocalTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.ads.managers.AdAppOpenManager
import org.cyridex.aiart.interactors.interactors.ads.managers.AdBannerManager
import org.cyridex.aiart.interactors.interactors.ads.managers.AdInterstitialManager
import org.cyridex.aiart.interactors.interactors.ads.managers.AdNativeManager
import org.cyridex.aiart.interactors.interactors.ads.managers.AdRewardedManager
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.AppState
import org.cyridex.aiart.models.NetworkState
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IDateRepository

class AdsInteractor(
    private val scopesProvider: IScopesInteractorsProvider,

    private val advertising: t_2,
    private val dateRepository: IDateRepository,
    private val appStateRepository: IAppStateRepository,

    private val adAppOpenManager: AdAppOpenManager,
    private val adInterstitialManager: AdInterstitialManager,
    private val adRewardedManager: AdRewardedManager,
    private val adNativeManager: AdNativeManager,
    private val adBannerManager: AdBannerManager,

    private val logger: Logger,
) : IAdsInteractor {

    /**
     * Holds the single collector launched by collectAllAdvertising. stopAllAds cancels it but
     * keeps the reference, so the isActive check is what allows a later relaunch.
     */
    private var mainCollectingJob: Job? = null

    /**
     * Types passed to startCollectAdvertising on each qualifying iteration of the combine
     * collector.
     */
    private val availableEagerlyPrepareAdsTypes = emptySet<AdsType>()
    /**
     * Prepared on demand by startLazyPrepareAds; setOf keeps insertion order, so interstitial is
     * prepared before rewarded.
     */
    private val availableLazyPrepareAdsTypes =
        setOf(
            AdsType.INTERSTITIAL,
            AdsType.REWARDED,
        )
    /**
     * Outcome of one combine step; availableCollect decides whether the collector prepares ads.
     */
    data class Iteration(val availableCollect: Boolean)

    /**
     * Starts at F_2 and is written only by updateSdkState. As a StateFlow it ignores writes of an
     * equal value, so repeating a state does not wake the combine collector.
     */
    private val _sdkInitState = MutableStateFlow<e4.G_2>(F_2)

    /**
     * Started Eagerly on the io scope, so it follows every change from construction; readers see
     * Undefined until the first mapping runs.
     */
    private val sdkInitState: StateFlow<IAdsInteractor.SdkInitState> =
        _sdkInitState
            .map { sdkInitState -> sdkInitState.toDomain() }
            .stateIn(scopesProvider.io, SharingStarted.Eagerly, IAdsInteractor.SdkInitState.Undefined)
    /**
     * Null stays null, so a wrapper exists only while the manager has a native view cached.
     */
    private val adNativeViewState =
        adNativeManager.cachedNativeViewState
            .map { adNativeViewState -> if (adNativeViewState != null) IAdsInteractor.NativeViewWrapper(adNativeViewState) else null }
            .stateIn(scopesProvider.io, SharingStarted.Eagerly, null)
    /**
     * startAutoRefreshingBanner and stopAutoRefreshingBanner use this value as a guard.
     */
    private val adBannerViewState =
        adBannerManager.cachedBannerViewState
            .map { adBannerViewState -> if (adBannerViewState != null) IAdsInteractor.BannerViewWrapper(adBannerViewState) else null }
            .stateIn(scopesProvider.io, SharingStarted.Eagerly, null)

    /**
     * No replay or buffer, so emit suspends until every current subscriber takes the value, and
     * values emitted with no subscribers are lost.
     */
    private val _adHasBeenViewed = MutableSharedFlow<IAdsInteractor.AdHasBeenViewed>()
    private val adHasBeenViewed: SharedFlow<IAdsInteractor.AdHasBeenViewed> = _adHasBeenViewed.asSharedFlow()

    /**
     * Fed only by the interstitial and rewarded callbacks, with the same no-replay behaviour.
     */
    private val _adState = MutableSharedFlow<IAdsInteractor.AdState>()
    private val adState: SharedFlow<IAdsInteractor.AdState> = _adState.asSharedFlow()

    /**
     * A second call returns early while the previous collector is still active, so at most one
     * collector runs at a time.
     */
    private fun collectAllAdvertising() {
        val mainCollectingJob = mainCollectingJob

        if (mainCollectingJob != null && mainCollectingJob.isActive) {
            return
        }

        // Reached only when the job is null or inactive, so this cancel has no effect on a running
        // collector.
        this.mainCollectingJob?.cancel() // just in case

        // combine emits once both sources have a value, and again whenever either one changes.
        this.mainCollectingJob = scopesProvider.io.launch {
            combine(
                _sdkInitState,
                appStateRepository.networkStateUpdates
            ) { sdkInitState: e4.G_2, networkState: NetworkState ->
                val appState = appStateRepository.appStateUpdates.value

                logger.logD("$sdkInitState, $appState, $networkState")

                // The network value is only logged; its changes just force a fresh check. Example:
                // state E_2 with app BACKGROUND gives false, and nothing is prepared.
                Iteration(
                    availableCollect =
                    sdkInitState !is F_2
                            && sdkInitState is E_2
                            && appState == AppState.FOREGROUND,
                )
            }
                .collect { iteration ->
                    if (iteration.availableCollect) {
                        // Runs on every qualifying emission, so repeated network changes repeat
                        // the preparation.
                        startCollectAdvertising(availableEagerlyPrepareAdsTypes)
                    }
                }
        }
    }

    /**
     * Both callbacks are discarded, so app-open events never reach _adState or _adHasBeenViewed.
     */
    private fun prepareAppOpen() {
        adAppOpenManager.prepare(
            adStateCallback = { //no-op
            },
            adHasBeenViewedCallback = { //no-op
            },
        )
    }

    /**
     * The callbacks call the suspending emit, so the manager must take suspend callbacks; every
     * state and viewed event is forwarded to the public flows.
     */
    private fun prepareInterstitial() {
        adInterstitialManager.prepare(
            adStateCallback = { adState ->
                _adState.emit(adState)
            },
            adHasBeenViewedCallback = { adHasBeenViewed ->
                _adHasBeenViewed.emit(adHasBeenViewed)
            },
        )
    }

    /**
     * Rewarded events go into the same two flows as interstitial events.
     */
    private fun prepareRewarded() {
        adRewardedManager.prepare(
            adStateCallback = { adState ->
                _adState.emit(adState)
            },
            adHasBeenViewedCallback = { adHasBeenViewed ->
                _adHasBeenViewed.emit(adHasBeenViewed)
            },
        )
    }

    /**
     * Callbacks are discarded; the native view reaches callers through cachedNativeViewState
     * instead.
     */
    private fun prepareNative() {
        adNativeManager.prepare(
            adStateCallback = { //no-op
            },
            adHasBeenViewedCallback = { //no-op
            },
        )
    }

    /**
     * Callbacks are discarded; the banner view reaches callers through cachedBannerViewState
     * instead.
     */
    private fun prepareBanner() {
        adBannerManager.prepare(
            adStateCallback = { //no-op
            },
            adHasBeenViewedCallback = { //no-op
            },
        )
    }

    /**
     * Returns at once and prepares the given types in one io coroutine, in set order. Example:
     * startLazyPrepareAds leads to prepareInterstitial, then prepareRewarded.
     */
    private fun startCollectAdvertising(availableAdsTypes: Set<AdsType>) {
        scopesProvider.io.launch {
            availableAdsTypes.forEach {
                // The when covers every AdsType with no else, so a new enum entry needs a branch
                // here.
                when (it) {
                    AdsType.APP_OPEN -> prepareAppOpen()
                    AdsType.INTERSTITIAL -> prepareInterstitial()
                    AdsType.REWARDED -> prepareRewarded()
                    AdsType.NATIVE -> prepareNative()
                    AdsType.BANNER -> prepareBanner()
                }
            }
        }
    }

    /**
     * Releases all five managers, whether or not each was prepared.
     */
    private fun stopCollectAdvertising() {
        adAppOpenManager.release()
        adInterstitialManager.release()
        adRewardedManager.release()
        adNativeManager.release()
        adBannerManager.release()
    }

    /**
     * A when expression with no else must be exhaustive, so E_2 and F_2 are the only cases of G_2.
     */
    private fun e4.G_2.toDomain(): IAdsInteractor.SdkInitState {
        return when(this) {
            E_2 -> IAdsInteractor.SdkInitState.Success
            F_2 -> IAdsInteractor.SdkInitState.Undefined
        }
    }

    /**
     * The state is written from a launched coroutine, so readers see it only after that coroutine
     * runs.
     */
    private fun updateSdkState(sdkState: e4.G_2) {
        logger.logI("$SDK_INIT_COMPLETE $sdkState")

        scopesProvider.io.launch {
            _sdkInitState.value = sdkState
        }
    }

    // Emits true while the ad is ready and once more when the deadline has passed
    private fun waitAdIsReadyFlow(
        ad: q_2?,
        deadLineTime: LocalTime,
    ): Flow<Boolean> {
        // With no ad there is nothing to wait for, and one true is emitted at once.
        if (ad == null) return flowOf(true)

        return flow {
            var currentTime = dateRepository.getCurrentTime()
            // Polls every 100 ms while the ad is not ready, using the repository clock. Example:
            // with a deadline 2 s away and an ad that never becomes ready, about 20 polls run,
            // then the final true.
            while (deadLineTime.isAfter(currentTime)) {
                if (ad.isReady) {
                    emit(true)
                } else {
                    delay(100)
                }

                currentTime = dateRepository.getCurrentTime()
            }

            emit(true)
        }
    }

    override fun getBannerViewBuilder(): IAdsInteractor.BannerViewBuilder {
        // The cast throws ClassCastException if advertising is not an f_2; a new b_2 is built on
        // each call.
        val instance = advertising as f_2

        val bannerUnitId = instance.c.bannerUnitId
        val context = instance.a

        val banner = b_2(context, bannerUnitId)
        return IAdsInteractor.BannerViewBuilder(banner)
    }

    override fun getNativeViewBuilder(): IAdsInteractor.NativeViewBuilder {
        // Same cast as the banner builder, but it uses nativeSmallUnitId.
        val instance = advertising as f_2

        val nativeUnitId = instance.c.nativeSmallUnitId
        val context = instance.a

        val native = d_2(context, nativeUnitId)
        return IAdsInteractor.NativeViewBuilder(native)
    }

    override fun getAdBannerViewState(): StateFlow<IAdsInteractor.BannerViewWrapper?> {
        return adBannerViewState
    }

    override fun getAdHasBeenViewed(): SharedFlow<IAdsInteractor.AdHasBeenViewed> {
        return adHasBeenViewed
    }

    override fun getAdNativeViewState(): StateFlow<IAdsInteractor.NativeViewWrapper?> {
        return adNativeViewState
    }

    override fun getAdState(): SharedFlow<IAdsInteractor.AdState> {
        return adState
    }

    override fun getSdkInitState(): StateFlow<IAdsInteractor.SdkInitState> {
        return sdkInitState
    }

    /**
     * Once the state is E_2, the SDK is not started again and only the collector is ensured.
     * Before that, every call runs advertising.init again.
     */
    override fun init(userId: String?, isHaseUserConsent: Boolean) {
        val sdkInitState = this._sdkInitState.value

        if (sdkInitState is E_2) {
            logger.logI("$SDK_STATE_NOW $sdkInitState")
            collectAllAdvertising()

            return
        }

        advertising.init(
            userId = userId,
            privacySettings = D_2(isHaseUserConsent),
            listener = this::updateSdkState,
        )

        // The collector starts right away but prepares nothing until the listener sets E_2.
        collectAllAdvertising()
    }

    override fun reloadNativeAd() {
        adNativeManager.reload()
    }

    override fun resetAdViewedState() {
        // With no subscribers this No is lost, because the flow has no replay.
        scopesProvider.io.launch {
            _adHasBeenViewed.emit(IAdsInteractor.AdHasBeenViewed.No)
        }
    }

    /**
     * Shows without reloading. On failure it prepares the app-open ad again, so a later call may
     * succeed, and it returns false.
     */
    override fun showAppOpen(): Boolean {
        val isShown = adAppOpenManager.showAd(reload = false)

        if (!isShown) {
            prepareAppOpen()
        }

        return isShown
    }

    override fun showInterstitial(): Boolean {
        val isShown = adInterstitialManager.showAd(reload = false)

        if (!isShown) {
            // Preparing again also reconnects the interstitial callbacks to the shared flows.
            prepareInterstitial()
        }

        return isShown
    }

    override fun showMediationDebugger() {
        val instance = advertising as f_2

        // Uses the context held by f_2 to get the AppLovin instance.
        AppLovinSdk.getInstance(instance.a).showMediationDebugger()
    }

    override fun showRewarded(): Boolean {
        val isShown = adRewardedManager.showAd(reload = false)

        if (!isShown) {
            prepareRewarded()
        }

        return isShown
    }

    override fun startAutoRefreshingBanner() {
        // Does nothing before the SDK leaves F_2 or while no banner view is cached.
        if (_sdkInitState.value == F_2) {
            return
        }

        if (getAdBannerViewState().value == null) {
            return
        }

        logger.logD("startAutoRefreshingBanner")

        adBannerManager.startAutoRefresh()
    }

    override fun startLazyPrepareAds() {
        // Nothing here checks the SDK state, so this can run before init completes.
        startCollectAdvertising(availableLazyPrepareAdsTypes)
    }

    override fun stopAllAds() {
        logger.logI(SDK_STOP)

        this.stopCollectAdvertising()
        // Cancelling makes the job inactive at once, so the next init launches a new collector.
        this.mainCollectingJob?.cancel()
    }

    override fun stopAutoRefreshingBanner() {
        // Same guards as startAutoRefreshingBanner.
        if (_sdkInitState.value == F_2) {
            return
        }

        if (getAdBannerViewState().value == null) {
            return
        }

        logger.logD("stopAutoRefreshingBanner")

        adBannerManager.stopAutoRefresh()
    }

    /**
     * The order of values in a passed set, not the order of this enum, decides the order of
     * preparation.
     */
    enum class AdsType {
        APP_OPEN,
        REWARDED,
        INTERSTITIAL,
        NATIVE,
        BANNER,
    }

    /**
     * Prefixes for log messages; the state value follows each prefix.
     */
    companion object {
        private const val SDK_INIT_COMPLETE = "complete with state = "
        private const val SDK_STATE_NOW = "state now = "
        private const val SDK_STOP = "stopAllAds"
    }
}
