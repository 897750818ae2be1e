/*
 * Wraps one interstitial ad and forwards its state and revenue streams into flows of its own.
 * loadAd builds the ad from the stored dependencies once an activity is available, or re-posts
 * LoadingState to the existing ad. It then starts two collectors on a main-thread scope: ad states
 * go to loadFlow and revenue events go to showFlow. showAd can only return true after loadAd has
 * created the ad, and cancelJobs stops both collectors.
 */
package app.interstitial

import app.ads.InterstitialAdManager
import ads.LoadingState
import api.ApiClient
import com.applovin.sdk.AppLovinSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import log.Logger
import provider.AdsProvider
import revenue.AdRevenueListener
import app.support.AdDependencies
import util.ContextLessUtil

class PurchaseManager constructor(
    activityProvider: ApiClient,
    adsProvider: AdsProvider,
    adRevenue: AdRevenueListener,
    appLovinSdk: AppLovinSdk,
) : ExpiredState {
    private var ad: InterstitialAdManager? = null
    /**
     * With replay = 1, a collector that subscribes late still receives the most recent state
     * straight away.
     */
    private val loadChannel: MutableSharedFlow<AdLoadState> = MutableSharedFlow(replay = 1)
    val loadFlow: SharedFlow<AdLoadState> = loadChannel.asSharedFlow()
    private val showChannel: MutableSharedFlow<AdLoadState> = MutableSharedFlow(replay = 1)
    override val showFlow: SharedFlow<AdLoadState> = showChannel.asSharedFlow()
    private val eventBus = MutableStateFlow<AdLoadState>(AdLoadState.Idle)
    val eventBusFlow = eventBus.asStateFlow()
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other collector or later
     * launches.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var loadJob: Job? = null
    private var eventJob: Job? = null

    /**
     * Filled once at construction; loadAd reads these fields whenever it has to create the ad.
     */
    private val dependencies = AdDependencies().apply {
        this.activityProvider = activityProvider
        this.adsProvider = adsProvider
        this.adRevenue = adRevenue
        this.appLovinSdk = appLovinSdk
    }

    /** Stops running collectors, then creates the ad on first call or asks the existing one to load again. */
    suspend fun loadAd() {
        // Without this step, a second call would leave the old collectors running on the same ad,
        // and each state would be emitted twice.
        cancelJobs()
        Logger.tag("ADS:")
        ContextLessUtil.writeLog()

        if (ad == null) {
            // If no activity is available, ad stays null, no collectors start, and the next call
            // tries again.
            dependencies.activityProvider.provideActivity()?.let {
                ad = InterstitialAdManager(
                    it,
                    dependencies.adsProvider,
                    dependencies.adRevenue,
                    dependencies.appLovinSdk
                )
            }
        } else {
            ad?.postState(LoadingState)
        }

        ad?.also { adContainer ->
            loadJob = scope.launch {
                adContainer.adStates.collect { state -> loadChannel.emit(state) }
            }
            eventJob = scope.launch {
                adContainer.adRevenue.revenueFlow().collect { event -> showChannel.emit(event) }
            }
        }
    }

    suspend fun showAd(): Boolean {
        return try {
            // Plain let rather than ?.let, so the block also runs when ad is null; the null
            // interstitial then fails the isReady check and the method returns false.
            ad?.interstitialAd.let { interstitial ->
                if (interstitial?.isReady == true) {
                    interstitial.showAd("interstitial_ad")
                    true
                } else {
                    false
                }
            }
        } catch (e: IllegalStateException) {
            ContextLessUtil.writeLogText()
            false
        }
    }

    /**
     * Each job is cancelled and then cleared, so calling this twice, or before loadAd, does
     * nothing.
     */
    suspend fun cancelJobs() {
        loadJob?.cancel()
        loadJob = null
        eventJob?.cancel()
        eventJob = null
    }
}
