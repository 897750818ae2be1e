/*
 * Main activity start-up view model. It exposes a flag that turns true once the premium state is
 * known or a fallback wait ends. On creation it records launch analytics, unless restored, and
 * refreshes the authorization token.
 */
package org.cyridex.aiart.app.view.activity.main

import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import org.cyridex.aiart.app.analytics.trackers.IAppLaunchEventsTracker
import org.cyridex.aiart.app.data.interactors.IAnalyticsInteractor
import org.cyridex.aiart.app.data.interactors.IMandatoryEventsInteractor
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.repository.IAuthRepository
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IMainFirstLaunchRepository
import org.cyridex.aiart.app.view.base.BaseViewModel

class MainActivityStartViewModel(
    private val mandatoryEventsInteractor: IMandatoryEventsInteractor,
    private val firstLaunchRepository: IMainFirstLaunchRepository,
    private val authRepository: IAuthRepository,
    private val billingRepository: IBillingRepository,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val trackerAppLaunch: IAppLaunchEventsTracker,
    private val trackerScreenNavigation: IScreenNavigationTracker,
) : BaseViewModel() {

    companion object {
        /**
         * Fallback wait in milliseconds, applied only when billing-init waiting is enabled.
         */
        private const val MAX_START_DELAY = 4000L
    }

    /**
     * Becomes true at the first emission from either source and then stays true, since both
     * sources only emit true. Eagerly starts both at construction, before any collector
     * subscribes. Example: if billing reports after 1 s, the flag flips then; otherwise, with
     * waiting enabled, it flips after 4000 ms.
     */
    val isPremiumStateUpdated: StateFlow<Boolean> = merge(
        billingRepository.getPremiumState()
            .filterNot { it == IBillingRepository.PremiumState.UNDEFINED }
            .map { true },

        flow {
            val isBillingInitWaitingEnabled = firstLaunchRepository.isBillingInitWaitingEnabled()
            AppLog.log("isBillingInitWaitingEnabled: $isBillingInitWaitingEnabled")
            // When disabled, this source emits true at once, so the flag does not wait on billing.
            if (isBillingInitWaitingEnabled) {
                delay(MAX_START_DELAY)
                // Runs before the emit below, so any reset is done before this source sets the
                // flag.
                billingRepository.resetPremiumStateIfBillingUnavailable()
            }

            emit(true)
        },
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false,
    )

    fun onCreate(isRestored: Boolean, user: FirebaseUser?) {
        // Tracking only runs when not restored, so a recreated activity does not record the launch
        // again.
        if (!isRestored) {
            // events
            viewModelScope.launch {
                if (firstLaunchRepository.getAndSetFirstLaunch()) {
                    // This tracker call alone is moved to the IO dispatcher; the others run on the
                    // view model scope's main dispatcher.
                    withContext(Dispatchers.IO) { trackerAppLaunch.trackFirstLaunch() }
                }

                // The returned count is compared to 10: a return of 10 is tracked, 11 is not.
                if (firstLaunchRepository.getAndIncrementSessionsCount() <= 10) trackerAppLaunch.trackLaunchCounter()

                trackerAppLaunch.trackStartSession()
            }
        }

        // Runs on every call, restored or not; awaiting inside launch keeps onCreate from
        // blocking.
        viewModelScope.launch {
            authRepository.updateAuthorizationTokenAsync().await()
        }
    }
}
