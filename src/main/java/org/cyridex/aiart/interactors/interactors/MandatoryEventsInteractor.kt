/*
 * Decides when app startup counts as finished and publishes mandatory-event checks, with every
 * coroutine launched on the io scope. init starts three collectors: one sets isAppSetupFinished
 * once the onboarding banner and billing data are ready or a deadline passes, one turns screen
 * changes, dynamic subscription triggers and explicit requests into debounced checks that emit an
 * Event, and one requests a check on each GDPR Success. doCollectAds is separate and starts ads
 * for non-premium users once GDPR has succeeded. Check requests carry no replay, so init must run
 * before doCheckMandatoryEvents for a request to be seen.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import ads.AdsPrivacySettings
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.providers.IHtmlBannerStateInteractorProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.repositories.api.IAuthRepository
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import timber.log.Timber
import java.time.LocalTime

class MandatoryEventsInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val dynamicSubscriptionInteractor: IDynamicSubscriptionInteractor,
    private val gdprInteractor: IGdprInteractor,
    internal val analyticsInteractor: IAnalyticsInteractor,
    internal val adsThemifyInteractor: AdsThemifyInteractor,
    private val premiumRepository: IPremiumRepository,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val firstLaunchRepository: IFirstLaunchRepository,
    private val authRepository: IAuthRepository,
    internal val dateRepository: IDateRepository,
    private val htmlBannersInteractor: IHtmlBannerStateInteractorProvider,
    private val trackerScreenNavigation: IScreenNavigationTracker,
) : IMandatoryEventsInteractor {

    companion object {
        /**
         * Used both as the debounce window for checks and as the polling step of the deadline wait
         * loops.
         */
        private const val DEFAULT_DELAY_FOR_NEXT_CHECKING_MS = 100L
        /**
         * Startup deadline when onboarding is already completed; the 8 second value below applies
         * otherwise.
         */
        private const val DEAD_LINE_FOR_START_SECONDS_4 = 4L
        private const val DEAD_LINE_FOR_START_SECONDS_8 = 8L
    }

    /**
     * No replay or buffer: emit suspends until the collector takes the value, and a value emitted
     * with no collector yet is lost.
     */
    private val _checkMandatoryEvents = MutableSharedFlow<Unit>()

    /**
     * Starts false and is only ever set to true in this class.
     */
    private val _isAppSetupFinished = MutableStateFlow(false)
    override val isAppSetupFinished = _isAppSetupFinished.asStateFlow()

    /**
     * Guards doCollectAds against starting a second collection while one is running.
     */
    private var jobCollectDataForAds: Job? = null

    private var jobCollectAds: Job? = null
    internal var jobCollectAppSetupState: Job? = null

    private val _events = MutableSharedFlow<IMandatoryEventsInteractor.Event>()
    override val events = _events.asSharedFlow()

    /**
     * Nothing guards against repeated calls, so calling init twice launches duplicate collectors.
     */
    override fun init() {
        this.collectAppSetupState()
        this.collectMandatoryEvents()
        this.collectGdprInitState()
    }

    /**
     * The write happens in a launched coroutine, so a read right after this call may still see the
     * old value.
     */
    internal fun doUpdateAppSetup(isAppSetupFinished: Boolean) {
        scopesProvider.io.launch {
            _isAppSetupFinished.value = isAppSetupFinished
        }
    }

    /**
     * Launched so callers need not suspend while the debounced collector receives the request.
     */
    override fun doCheckMandatoryEvents() {
        scopesProvider.io.launch {
            _checkMandatoryEvents.emit(Unit)
        }
    }


    override suspend fun getAndSetMainScreenShown(): Boolean {
        return firstLaunchRepository.getAndSetFirstMainScreenShown()
    }

    /**
     * When both flags are set, the dynamic subscription is marked shown before the event is
     * emitted, so subscribers see it already recorded.
     */
    internal suspend fun checkMandatoryEvents() {
        val mandatoryEvent = this.getMandatoryEvent()
        if (mandatoryEvent.hasDynamicSubscription && mandatoryEvent.isOnboardingCompleted) {
            dynamicSubscriptionInteractor.setDynamicSubscriptionShown()
        }
        _events.emit(mandatoryEvent)
    }

    /**
     * Returns false for null and for a completed or cancelled job, which lets doCollectAds start
     * again.
     */
    private fun Job?.isNotNullAndActive(): Boolean {
        return this?.isActive == true
    }

    private fun collectGdprInitState() {
        scopesProvider.io.launch {
            gdprInteractor.sdkInitState
                .collect { state ->
                    when (state) {
                        IGdprInteractor.SdkInitState.Success -> {
                            // Every Success emission triggers a check, so a repeated state
                            // causes another check, subject to the 100 ms debounce.
                            doCheckMandatoryEvents()
                        }
                        else -> {
                            /* ignore */
                        }
                    }
                }
        }
    }

    /**
     * Debounce merges bursts: a screen change at 0 ms and a check request at 50 ms give one check
     * at about 150 ms. A new value inside the window restarts it.
     */
    private fun collectMandatoryEvents() {
        scopesProvider.io.launch {
            merge(
                trackerScreenNavigation.nowScreenFlow,
                dynamicSubscriptionInteractor.getNeedOpenDynamicSubscription(),
                _checkMandatoryEvents,
            )
                .debounce(DEFAULT_DELAY_FOR_NEXT_CHECKING_MS)
                .collect {
                    checkMandatoryEvents()
                }
        }
    }

    /**
     * Takes a snapshot of the current screen with first() and passes it to the dynamic
     * subscription interactor before reading the onboarding state.
     */
    private suspend fun getMandatoryEvent(): IMandatoryEventsInteractor.Event {
        val currentScreen = trackerScreenNavigation.nowScreenFlow.first()
        dynamicSubscriptionInteractor.doWeCanShowSomeDynamicSubscription(currentScreen)
        val isOnboardingCompleted = firstLaunchRepository.isOnboardingCompleted()
        return IMandatoryEventsInteractor.Event(isOnboardingCompleted, false)
    }

    override suspend fun isOnboardingCompleted(): Boolean {
        return firstLaunchRepository.isOnboardingCompleted()
    }

    override suspend fun isBillingInitWaitingEnabled(): Boolean {
        return firstLaunchRepository.isBillingInitWaitingEnabled()
    }

    /**
     * The early return keeps one collection alive at a time. After it finishes or is cancelled,
     * the next call starts a new one.
     */
    override fun doCollectAds() {
        if (jobCollectDataForAds.isNotNullAndActive()) return

        jobCollectDataForAds = scopesProvider.io.launch {
            // combine emits only after both sources have produced a value, so the ads SDK is never
            // initialized before GDPR reports Success and the premium state is known. It can
            // run again on each later premium or GDPR emission.
            combine(
                premiumRepository.premiumState
                    .filter { it !is PremiumState.Undefined },
                gdprInteractor.sdkInitState
                    .filter { it == IGdprInteractor.SdkInitState.Success },
            ) { prem, init -> prem to init }
                .collect {
                    when (it.first) {
                        is PremiumState.NoPremium -> {
                            // The init flow is filtered to Success above, so the privacy flag
                            // passed here is always true.
                            adsThemifyInteractor.initApplovinAds(AdsPrivacySettings(it.second == IGdprInteractor.SdkInitState.Success))
                        }
                        is PremiumState.Premium -> {
                            /* ignore */
                        }
                        PremiumState.Undefined -> {
                            /* ignore */
                        }
                    }
                }
        }
    }

    /**
     * The deadline flow emits once, and the two waits are combined. Only a true from both passes
     * the filter. Example: onboarding completed at 10:00:00 gives a 10:00:04 deadline. If the
     * banner is ready at 10:00:02 and billing waiting is enabled but billing never reports, setup
     * finishes when the billing timeout emits at 10:00:04.
     */
    private fun collectAppSetupState() {
        jobCollectAppSetupState = scopesProvider.io.launch {
            deadLineTimeFlow()
                .flatMapMerge { deadLineTime ->
                    combine(
                        waitOnboardingBannerReadyFlow(deadLineTime),
                        waitBillingInitializeFlow(deadLineTime),
                    ) { isBannerReady, isBillingReady -> isBannerReady && isBillingReady }
                }
                .filter { it }
                .collect {
                    doUpdateAppSetup(true)
                }
        }
    }

    /**
     * The deadline is computed once, when this flow is collected, from the current time plus 4 or
     * 8 seconds.
     */
    private fun deadLineTimeFlow() = flow {
        val sec = if (isOnboardingCompleted()) {
            DEAD_LINE_FOR_START_SECONDS_4
        } else {
            DEAD_LINE_FOR_START_SECONDS_8
        }
        val deadLineTime = dateRepository.getCurrentTime()
            .plusSeconds(sec)
        emit(deadLineTime)
    }

    /**
     * Whichever source emits first feeds the combine. A false from the banner source keeps the
     * combined value false until a true arrives.
     */
    internal fun waitOnboardingBannerReadyFlow(
        deadLineTime: LocalTime,
    ): Flow<Boolean> {
        return merge(
            htmlBannersInteractor.isOnboardingBannerReady,
            safeDeadLineAdAppOpenInitTimeoutFlow(deadLineTime),
        )
    }

    internal fun waitBillingInitializeFlow(
        deadLineTime: LocalTime,
    ): Flow<Boolean> {
        // Billing counts as ready once the premium state is known and a remote config update has
        // succeeded. The timeout flow can satisfy it earlier or in their place.
        return merge(
            // wait billing initialization
            combine(
                premiumRepository.premiumState
                .filterNot { it is PremiumState.Undefined }
                .map { Unit },
                remoteConfigRepository.remoteConfigUpdateSuccessful
                    .filter { it },
            ) { _, _ -> true },
            // dead line timeout
            safeDeadLineBillingInitTimeoutFlow(deadLineTime),
        )
    }

    /**
     * With waiting enabled, it polls every 100 ms until the deadline passes, asks the repository
     * to reset the premium state if billing is unavailable, and then emits true. With waiting
     * disabled, it emits true at once.
     */
    private fun safeDeadLineBillingInitTimeoutFlow(
        deadLineTime: LocalTime,
    ): Flow<Boolean> {
        return flow<Boolean> {
            val isWaitingEnabled = isBillingInitWaitingEnabled()
            Timber.d("isBillingInitWaitingEnabled: $isWaitingEnabled")
            if (isWaitingEnabled) {
                while (deadLineTime.isAfter(dateRepository.getCurrentTime())) {
                    delay(DEFAULT_DELAY_FOR_NEXT_CHECKING_MS)
                }
                premiumRepository.resetPremiumStateIfBillingUnavailable()
            }
            emit(true)
        }
    }

    /**
     * The wait only applies when onboarding is completed. Otherwise it emits true immediately, so
     * banner readiness never holds back setup for new users.
     */
    private fun safeDeadLineAdAppOpenInitTimeoutFlow(
        deadLineTime: LocalTime,
    ): Flow<Boolean> {
        return flow<Boolean> {
            if (isOnboardingCompleted()) {
                while (deadLineTime.isAfter(dateRepository.getCurrentTime())) {
                    delay(DEFAULT_DELAY_FOR_NEXT_CHECKING_MS)
                }
            }
            emit(true)
        }
    }

    /**
     * Fire-and-forget: the caller is not told whether the token refresh succeeded.
     */
    override fun updateAuthorizationToken() {
        scopesProvider.io.launch {
            authRepository.updateAuthorizationToken()
        }
    }
}
