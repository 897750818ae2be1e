/*
 * Decides when to ask the UI to open a dynamic subscription or special-offer screen, using a
 * session counter kept in preferences, remote config values and the premium state. Each time the
 * app comes to the foreground, it reads the current screen and increments the counter unless that
 * screen is excluded. If no dynamic subscription is already showing, it then clears the
 * per-session shown flag and, when the conditions hold, emits into a debounced shared flow. After
 * showing a screen, callers invoke setDynamicSubscriptionShown, which resets the counter and
 * blocks further prompts until the next foreground.
 */
package org.cyridex.aiart.app.data.repository

import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import org.cyridex.aiart.app.data.datasources.local.prefs.IDynamicSubscriptionPrefsDataSource
import org.cyridex.aiart.app.data.model.AppState
import org.cyridex.aiart.app.data.model.billing.Subscription
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.navigation.ScreenName
import org.cyridex.aiart.app.navigation.isDynamicSubscription
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IRemoteConfigRepository

class DynamicSubscriptionRepository(
    trackerScreenNavigation: IScreenNavigationTracker,
    private val appStateRepository: IAppStateRepository,
    private val billingRepository: IBillingRepository,
    private val dynamicSubscriptionPrefsDataSource: IDynamicSubscriptionPrefsDataSource,
    private val remoteConfigRepository: IRemoteConfigRepository,
) : IDynamicSubscriptionRepository {

    companion object {
        /**
         * With a value of zero, the special offer's counter check passes for any counter of zero
         * or more, so only premium state, config and end time decide.
         */
        private const val SPECIAL_SESSION_COUNT = 0
        /**
         * Added to the stored offer timestamp to get its end time; for example, a timestamp of
         * 10:00 gives an end time of 11:00.
         */
        private const val SPECIAL_TIME_DELTA_MINUTES = 60
        /**
         * Emissions less than 300 ms apart collapse into one, so a quick background and foreground
         * flip yields a single open request.
         */
        private const val DYNAMIC_SUBSCRIPTION_DEBOUNCE_MS = 300L
    }

    /**
     * Set by setDynamicSubscriptionShown and cleared on each foreground return to a screen that is
     * not a dynamic subscription.
     */
    private var dynamicSubscriptionShownInCurrentSession = false

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * On these screens the counter is not incremented, and doWeCanShowSomeDynamicSubscription
     * returns false.
     */
    private val excludedScreens = listOf(
        ScreenName.DYNAMIC_SUBSCRIPTION,
        ScreenName.HTML_DYNAMIC_SUBSCRIPTION,
        ScreenName.ONBOARDING,
        ScreenName.CUSTOM_RATE_DIALOG,
    )

    private val _needOpenDynamicSubscription: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>()
    /**
     * Shared eagerly with no replay, so a collector only receives requests emitted after it
     * subscribes.
     */
    override val needOpenDynamicSubscription: SharedFlow<Unit> =
        _needOpenDynamicSubscription
            .debounce(DYNAMIC_SUBSCRIPTION_DEBOUNCE_MS)
            .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 0)

    init {
        scope.launch {
            appStateRepository
                .appStateUpdates
                .collect { appState ->
                    when (appState) {
                        AppState.FOREGROUND -> {
                            // Takes whichever screen the tracker reports at the moment of the
                            // foreground event.
                            val nowScreenName = trackerScreenNavigation.nowScreenFlow.first()
                            if (checkAvailableCounterIncrementationByScreenName(nowScreenName)) {
                                dynamicSubscriptionPrefsDataSource.incrementSessionCounter()
                            }
                            // While a dynamic subscription screen is already open, the shown flag
                            // is kept and no new request is made.
                            if (!nowScreenName.isDynamicSubscription()) {
                                dynamicSubscriptionShownInCurrentSession = false
                                openDynamicSubscriptionByConditions(nowScreenName)
                            }
                        }

                        AppState.BACKGROUND -> Unit // DO NOTHING
                        else -> Unit
                    }
                }
        }
    }

    internal fun checkAvailableCounterIncrementationByScreenName(screenName: ScreenName): Boolean {
        return !excludedScreens.contains(screenName)
    }

    /**
     * Example: with bannerCountExpandToLaunch at 3, a counter of 2 gives false and a counter of 3
     * gives true if nothing was shown this session; a config value of 0 turns this path off.
     */
    private suspend fun doWeNeedToShowDynamicSubscription(): Boolean {
        return if (needToShowDynamicSubscription()) {
            val sessionCounter = dynamicSubscriptionPrefsDataSource.getSessionCounter()
            val bannerExpandCountOnLaunch = remoteConfigRepository.bannerCountExpandToLaunch
            if ((bannerExpandCountOnLaunch != 0) && (bannerExpandCountOnLaunch <= sessionCounter)) {
                !dynamicSubscriptionShownInCurrentSession
            } else {
                false
            }
        } else {
            false
        }
    }

    private suspend fun doWeNeedToShowSomeDynamicSubscription(): Boolean {
        // The special offer is checked first, and the regular check runs only when the offer does
        // not apply.
        return doWeNeedToShowSpecialOffer() || doWeNeedToShowDynamicSubscription()
    }

    private suspend fun doWeNeedToShowSpecialOffer(): Boolean {
        return if (needToShowSpecialOffer()) {
            if (SPECIAL_SESSION_COUNT <= dynamicSubscriptionPrefsDataSource.getSessionCounter()) {
                !dynamicSubscriptionShownInCurrentSession
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * Returns the same subscription as the onboarding and in-app variants.
     */
    override suspend fun getCurrentlyAvailableSubscription(): Subscription {
        return Subscription.SelectiveBannerWithLifetime.Sub001
    }

    override suspend fun getCurrentlyAvailableSubscriptionByOnboarding(): Subscription {
        return Subscription.SelectiveBannerWithLifetime.Sub001
    }

    override suspend fun getCurrentlyAvailableSubscriptionInApp(): Subscription {
        return Subscription.SelectiveBannerWithLifetime.Sub001
    }

    override suspend fun doWeCanShowSomeDynamicSubscription(screenName: ScreenName): Boolean {
        return if (checkAvailableCounterIncrementationByScreenName(screenName)) {
            doWeNeedToShowSomeDynamicSubscription()
        } else {
            false
        }
    }

    /**
     * apply changes the Calendar returned by the data source and returns that same instance.
     */
    override suspend fun getSpecialOfferEndTime(): Calendar {
        return dynamicSubscriptionPrefsDataSource
            .getSpecialTimeOfferTimestamp()
            .apply { add(Calendar.MINUTE, SPECIAL_TIME_DELTA_MINUTES) }
    }

    /**
     * The counter reset runs in a separate coroutine, so a read made right after this call may
     * still see the old count; the flag is set immediately.
     */
    override fun setDynamicSubscriptionShown() {
        scope.launch {
            dynamicSubscriptionPrefsDataSource.resetSessionCounter()
        }
        dynamicSubscriptionShownInCurrentSession = true
    }

    private suspend fun openDynamicSubscriptionByConditions(nowScreenName: ScreenName) {
        if (doWeCanShowSomeDynamicSubscription(nowScreenName)) {
            _needOpenDynamicSubscription.emit(Unit)
        }
    }

    private suspend fun needToShowSpecialOffer(): Boolean {
        // Premium users never get the special offer.
        return if (billingRepository.getPremiumState().isPrem()) {
            false
        } else {
            if (remoteConfigRepository.showSpecialOffer) {
                val now = Calendar.getInstance()
                // The offer stays available until its end time has passed
                !now.after(getSpecialOfferEndTime())
            } else {
                false
            }
        }
    }

    private suspend fun StateFlow<IBillingRepository.PremiumState>.isPrem(): Boolean {
        return firstNotUndefinedStatus() == IBillingRepository.PremiumState.PREMIUM
    }

    private suspend fun needToShowDynamicSubscription(): Boolean {
        return !billingRepository.getPremiumState().isPrem()
    }

    /**
     * Suspends until the premium state leaves UNDEFINED, so every show check waits for billing to
     * resolve.
     */
    private suspend fun StateFlow<IBillingRepository.PremiumState>.firstNotUndefinedStatus() =
        filterNot { it == IBillingRepository.PremiumState.UNDEFINED }.first()
}
