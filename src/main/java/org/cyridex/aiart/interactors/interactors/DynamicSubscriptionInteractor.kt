/*
 * Decides when the app should ask its UI to open a dynamic subscription screen. An init-time
 * collector on the IO scope watches app state; on each FOREGROUND it reads the current screen,
 * bumps the repository's session counter unless that screen is excluded, and, when not already on
 * a subscription screen, checks the show conditions and emits into a private shared flow. The UI
 * reads that flow, debounced, through getNeedOpenDynamicSubscription, and calls
 * setDynamicSubscriptionShown once it shows a screen, which resets the counter.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker.IScreenName
import org.cyridex.aiart.interactors.navigation.ScreenType
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.AppState
import org.cyridex.aiart.models.billing.BannerType
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.repositories.api.IAppStateRepository
import org.cyridex.aiart.repositories.api.IDynamicSubscriptionRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository

class DynamicSubscriptionInteractor(
    scopesProvider: IScopesInteractorsProvider,
    internal val trackerScreenNavigation: IScreenNavigationTracker,
    private val appStateRepository: IAppStateRepository,
    private val premiumRepository: IPremiumRepository,
    internal val dynamicSubscriptionRepository: IDynamicSubscriptionRepository,
) : IDynamicSubscriptionInteractor {
    /**
     * Set to true by setDynamicSubscriptionShown.
     */
    private var dynamicSubscriptionShownInCurrentSession = false
    private val _needOpenDynamicSubscription = MutableSharedFlow<Unit>()
    /**
     * Debouncing by 300 ms merges bursts: two emits 100 ms apart give one signal 300 ms after the
     * second. Lazily starts the upstream only at the first subscriber and replay is 0, so signals
     * emitted before then, or while nobody collects, are lost.
     */
    private val needOpenDynamicSubscription = _needOpenDynamicSubscription
        .debounce(DYNAMIC_SUBSCRIPTION_DEBOUNCE_MS)
        .shareIn(scopesProvider.io, SharingStarted.Lazily, replay = 0)

    init {
        with(scopesProvider) {
            io.launch {
                appStateRepository
                    .appStateUpdates
                    .collect {
                        when (it) {
                            AppState.FOREGROUND -> {
                                // Takes only the first screen the tracker yields, suspending until
                                // there is one; collect handles updates one at a time, so the next
                                // app state waits for this block to finish.
                                trackerScreenNavigation.nowScreenFlow.first().also { nowScreen ->
                                    if (checkAvailableCounterIncrementationByScreenName(nowScreen)) {
                                        dynamicSubscriptionRepository.incrementSessionCounter()
                                    }

                                    // Skips the check when a subscription screen is already in
                                    // front, so it is not stacked on itself.
                                    if (!isDynamicSubscription(nowScreen)) {
                                        openDynamicSubscriptionByConditions(nowScreen)
                                    }
                                }
                            }

                            else -> Unit
                        }
                    }
            }
        }
    }

    /**
     * Excluded screens always answer false; otherwise defers to the counter and premium checks.
     */
    override suspend fun doWeCanShowSomeDynamicSubscription(screenName: IScreenName): Boolean {
        if (checkAvailableCounterIncrementationByScreenName(screenName)) {
            return doWeNeedToShowSomeDynamicSubscription()
        }
        return false
    }

    override fun getNeedOpenDynamicSubscription(): SharedFlow<Unit> {
        return needOpenDynamicSubscription
    }

    override suspend fun getBannerTypeByOnboarding(): BannerType {
        return dynamicSubscriptionRepository.getBannerTypeByOnboarding()
    }

    override suspend fun getBannerTypeByLimit(): BannerType {
        return dynamicSubscriptionRepository.getBannerTypeByLimit()
    }

    override suspend fun getBannerTypeByPrem(): BannerType {
        return dynamicSubscriptionRepository.getBannerTypeByPrem()
    }

    /**
     * The counter is reset here, so the session count used by doWeNeedToShowSpecialOffer starts
     * again from this point.
     */
    override suspend fun setDynamicSubscriptionShown() {
        dynamicSubscriptionRepository.resetSessionCounter()
        dynamicSubscriptionShownInCurrentSession = true
    }

    /**
     * True for any screen type not listed in excludedScreens.
     */
    internal fun checkAvailableCounterIncrementationByScreenName(screenName: IScreenName): Boolean {
        return !(
                excludedScreens.any { screen ->
                    screenName.type == screen
                }
                )
    }

    private suspend fun doWeNeedToShowDynamicSubscription(): Boolean {
        return with(needToShowDynamicSubscription()) { !this } && false
    }

    /**
     * A positive special-offer check wins without looking at premium state.
     */
    private suspend fun doWeNeedToShowSomeDynamicSubscription(): Boolean {
        if (doWeNeedToShowSpecialOffer()) return true
        return doWeNeedToShowDynamicSubscription()
    }

    private suspend fun doWeNeedToShowSpecialOffer(): Boolean {
        val sessionCounter = dynamicSubscriptionRepository.getSessionCounter()
        // The offer is due once the stored counter reaches or passes SPECIAL_SESSION_COUNT.
        return if (SPECIAL_SESSION_COUNT <= sessionCounter) {
            true
        } else {
            false
        }
    }

    /**
     * Suspends until the premium state leaves Undefined, so callers never decide on an unknown
     * status.
     */
    private suspend fun firstNotUndefinedStatus(statusFlow: StateFlow<PremiumState>): PremiumState {
        return statusFlow.filterNot {
            it is PremiumState.Undefined
        }.first()
    }

    /**
     * Both subscription screen types plus onboarding; isDynamicSubscription covers only the first
     * two.
     */
    private val excludedScreens = listOf(
        ScreenType.DYNAMIC_SUBSCRIPTION,
        ScreenType.HTML_DYNAMIC_SUBSCRIPTION,
        ScreenType.ONBOARDING,
    )

    internal fun isDynamicSubscription(screenName: IScreenName): Boolean {
        return screenName.type == ScreenType.DYNAMIC_SUBSCRIPTION ||
                screenName.type == ScreenType.HTML_DYNAMIC_SUBSCRIPTION
    }

    private suspend fun isPrem(statusFlow: StateFlow<PremiumState>): Boolean {
        return when (firstNotUndefinedStatus(statusFlow)) {
            is PremiumState.Premium -> true
            else -> false
        }
    }

    private suspend fun needToShowDynamicSubscription(): Boolean {
        // Non-premium means a subscription may be shown; this can suspend while the state is
        // Undefined.
        return !isPrem(premiumRepository.premiumState)
    }

    internal suspend fun openDynamicSubscriptionByConditions(nowScreenName: IScreenName) {
        if (!doWeCanShowSomeDynamicSubscription(nowScreenName)) return
        // Emit does not wait for the debounce; the 300 ms delay applies downstream.
        _needOpenDynamicSubscription.emit(Unit)
    }

    companion object {
        private const val SPECIAL_SESSION_COUNT = 0
        private const val DYNAMIC_SUBSCRIPTION_DEBOUNCE_MS = 300L
    }
}
