/*
 * Ad managers take suspending commands that emit into state flows before returning, and callers
 * collect those flows. A load runs inline: it emits a request or loading state and then, at once,
 * a failure holding a NoFillException, so a collector that subscribes later sees only the failure,
 * either replayed or held as the current value. Each manager is created or loaded, may be
 * refreshed, and is then released, and the native and interstitial managers keep state that gates
 * their later calls. AdsConfigSource and AdsSdk answer at once on the caller's thread, and
 * AdsProvider only carries the four unit ids.
 */
package ads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.LoggerHolder

/**
 * The ad managers the interactors drive. No ad SDK is bundled with this build (the mediation SDKs
 * are not served by Maven Central), so every load ends with a [NoFillException], nothing is ever
 * shown and no impression is ever reported.
 */

/** A manager whose paid impressions analytics tracks. */
interface AdEventSource {
    fun events(): Flow<AdImpression>
}

private fun logAds(message: String) {
    LoggerHolder.tag("ADS:")
    LoggerHolder.d(message)
}

/** Starts the ad SDK with the user's consent. */
class AdsConfigSource {
    fun installApplovin(
        privacySettings: AdsPrivacySettings,
        onApplovinInstallerStateListener: (AdsInstallerState) -> Unit,
    ) {
        // The listener runs on the caller's thread before this returns, and it always reports
        // success, whatever the consent flag says.
        logAds("install ads sdk, consent -> ${privacySettings.hasUserConsent}")
        // Nothing to start: the managers work without an SDK and report no fill.
        onApplovinInstallerStateListener(AdsInstallerStateSuccess)
    }
}

/** The ad SDK's own tools. */
class AdsSdk {
    fun showMediationDebugger() {
        logAds("no mediation debugger: no ad SDK in this build")
    }
}

/** Debug access to the ad SDK. */
interface RewardRepository

class RewardAdapter(val sdk: AdsSdk) : RewardRepository

/** The ad unit ids the managers load. */
class AdsProvider(
    val bannerUnitId: AdsId = AdsId("BANNER_AD_UNIT_ID"),
    val nativeUnitId: AdsId = AdsId("NATIVE_AD_UNIT_ID"),
    val interstitialUnitId: AdsId = AdsId("INTERSTITIAL_AD_UNIT_ID"),
    val rewardedUnitId: AdsId = AdsId("REWARDED_AD_UNIT_ID"),
)

/** One banner view's ad. */
class BannerAd(private val onLoad: suspend () -> Unit) {
    /**
     * Runs the lambda the banner was built with, and runs it again on every call, so one BannerAd
     * can be loaded many times.
     */
    suspend fun load() = onLoad()
}

class BannerAdsManager : AdEventSource {
    /**
     * With a replay of one, a collector that starts late gets only the newest state. Emitting when
     * nobody collects stores the state there without suspending.
     */
    private val _adsState = MutableSharedFlow<BannerManagerState>(replay = 1)
    val adsState: Flow<BannerManagerState> = _adsState.asSharedFlow()

    var banner: BannerAd? = null
        private set

    private val impressions = MutableSharedFlow<AdImpression>()
    override fun events(): Flow<AdImpression> = impressions.asSharedFlow()

    /**
     * Replaces any earlier banner without emitting Reset first, then loads the new one, which
     * emits Load followed by AdFailure.
     */
    suspend fun createBanner() {
        banner = BannerAd {
            _adsState.emit(Load)
            _adsState.emit(AdFailure(NoFillException()))
        }
        banner?.load()
    }

    suspend fun releaseBanner() {
        banner = null
        // Reset is emitted even when no banner existed.
        _adsState.emit(Reset)
    }

    suspend fun startRefreshing() {
        // With no banner this does nothing; otherwise it emits the same Load and AdFailure pair
        // again.
        banner?.load()
    }

    suspend fun stopRefreshing() {
        if (banner != null) _adsState.emit(Pause)
    }
}

class NativeAdsManager : AdEventSource {
    private val _adEvents = MutableSharedFlow<NativeAdEvent>(replay = 1)
    val adEventsFlow: Flow<NativeAdEvent> = _adEvents.asSharedFlow()

    /** Set while the manager is created. */
    var adLoader: Any? = null
        private set

    private var isRefreshing = false

    private val impressions = MutableSharedFlow<AdImpression>()
    override fun events(): Flow<AdImpression> = impressions.asSharedFlow()

    suspend fun create() {
        adLoader = Any()
        _adEvents.emit(NativeAdEvent.Idle)
    }

    suspend fun startAutoRefreshing() {
        // Needs create first. Once isRefreshing is set, every later call returns silently until
        // stopAutoRefreshing runs. release does not clear it, so after release and create,
        // stopAutoRefreshing must run before a start can emit again.
        if (adLoader == null || isRefreshing) return
        isRefreshing = true
        _adEvents.emit(NativeAdEvent.Requested)
        _adEvents.emit(NativeAdEvent.Failed(NoFillException()))
    }

    fun stopAutoRefreshing() {
        isRefreshing = false
    }

    suspend fun release() {
        // A second release finds adLoader null and emits nothing, so Closed goes out once per
        // create.
        if (adLoader == null) return
        adLoader = null
        _adEvents.emit(NativeAdEvent.Closed)
    }

    suspend fun stopCollecting() {
        _adEvents.emit(NativeAdEvent.Idle)
    }
}

class InterstitialAdsManager : AdEventSource {
    private val _managerAdState = MutableSharedFlow<AdsManagerState>(replay = 1)
    val managerAdState: Flow<AdsManagerState> = _managerAdState.asSharedFlow()

    private val _state = MutableSharedFlow<InterstitialAdsState>(replay = 1)
    val state: Flow<InterstitialAdsState> = _state.asSharedFlow()

    private val _adHasBeenViewed = MutableStateFlow<AdViewedState>(NotViewedState)
    val adHasBeenViewed: Flow<AdViewedState> = _adHasBeenViewed.asStateFlow()

    private val impressions = MutableSharedFlow<AdImpression>()
    override fun events(): Flow<AdImpression> = impressions.asSharedFlow()

    /**
     * Gates showAd only; create loads whether or not it was already set.
     */
    private var isCreated = false

    suspend fun create() {
        isCreated = true
        load()
    }

    private suspend fun load() {
        // Collectors of state see Requested then Skipped, and collectors of managerAdState see
        // Loading then Error. Both hold the same exception instance.
        _state.emit(InterstitialAdsState.Requested)
        _managerAdState.emit(AdsManagerState.Loading)
        val error = NoFillException()
        _managerAdState.emit(AdsManagerState.Error(error))
        _state.emit(InterstitialAdsState.Skipped(error))
    }

    /** Returns whether an ad was shown; with no ad loaded it asks for one and returns false. */
    suspend fun showAd(): Boolean {
        // After release nothing is emitted, and the result is false either way.
        if (isCreated) load()
        return false
    }

    fun release() {
        isCreated = false
    }

    fun resetAdHasBeenViewed() {
        // Writing NotViewedState while it is already current emits nothing, because a StateFlow
        // skips equal values.
        _adHasBeenViewed.value = NotViewedState
    }
}

/** A loaded rewarded ad. */
class RewardedAd {
    val isReady: Boolean get() = false

    fun showAd(placement: String) {
        // Throws for every placement, so callers must check isReady first.
        throw IllegalStateException("No rewarded ad is loaded for $placement")
    }
}

class RewardedAdHolder(val ad: RewardedAd)

class RewardedAdsManager : AdEventSource {
    /**
     * A StateFlow keeps only its latest value, so a slow collector may miss LoadingPreparation and
     * see only Failure. Each Failure holds a new exception that is unequal to the last, so every
     * load is delivered.
     */
    private val _adLoadingState = MutableStateFlow<AdsLoadingState>(AdsLoadingState.Empty)
    val adLoadingState: Flow<AdsLoadingState> = _adLoadingState.asStateFlow()

    private val _managerAdState = MutableSharedFlow<AdsManagerState>(replay = 1)
    val managerAdState: Flow<AdsManagerState> = _managerAdState.asSharedFlow()

    val mutableViewedState = MutableStateFlow<RewardedViewedState>(RewardedViewedState.NotViewed)
    val viewedState: Flow<RewardedViewedState> = mutableViewedState.asStateFlow()

    /** Holds the loaded ad; nothing ever loads in this build. */
    var rewardedAdHolder: RewardedAdHolder? = null
        private set

    private val impressions = MutableSharedFlow<AdImpression>()
    override fun events(): Flow<AdImpression> = impressions.asSharedFlow()

    suspend fun load() {
        _adLoadingState.value = AdsLoadingState.LoadingPreparation
        _managerAdState.emit(AdsManagerState.Loading)
        val error = NoFillException()
        _adLoadingState.value = AdsLoadingState.Failure(error)
        _managerAdState.emit(AdsManagerState.Error(error))
    }

    fun release() {
        // managerAdState is not touched, so its replay still holds the last Error after release.
        rewardedAdHolder = null
        _adLoadingState.value = AdsLoadingState.Empty
    }
}
