/*
 * Connects the analytics SDKs to each other and to app state. Calling init starts long-lived
 * coroutines on the io scope: one forwards navigation to the screen-events tracker, three copy
 * identifiers between AppsFlyer, Qonversion, Firebase and Amplitude, and three keep Amplitude user
 * properties in step with premium state, the avatar test group and the limited-events cohort. The
 * collectors run until that scope is cancelled, and each call to init launches a new set, so
 * calling it twice doubles every forwarding. The consent methods and the Qonversion id getter are
 * direct delegations.
 */
package org.cyridex.aiart.interactors.interactors

import logging.Logger2
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.trackers.special.IScreenEventsTracker
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.LimitedEventsCohort
import org.cyridex.aiart.models.billing.PremiumState
import org.cyridex.aiart.repositories.api.IDebugRepository
import org.cyridex.aiart.repositories.api.ILimitedEventsRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase

internal class AnalyticsInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val trackerScreenEvents: IScreenEventsTracker,
    private val interactorRemoteLogger: IInteractorRemoteLogger,
    private val premiumRepository: IPremiumRepository,
    private val limitedEventsRepository: ILimitedEventsRepository,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val debugRepository: IDebugRepository,
    private val appsflyer: IAnalytics.IAppsflyer,
    private val amplitude: IAnalytics.IAmplitude,
    private val firebase: IAnalytics.IGoogleFirebase,
    private val qonversion: IAnalytics.IQonversion,
) : IAnalyticsInteractor {

    // region Internal

    private fun setUserId(userId: String) {
        // Called only from the Qonversion id collector in init, so Amplitude and Firebase both
        // receive the Qonversion id as their user id.
        amplitude.setUserId(userId)
        firebase.setUserId(userId)
    }

    // endregion

    // region Initialization

    override fun init() {
        // Navigation
        scopesProvider.io.launch {
            trackerScreenNavigation
                .nowScreenFlow
                .collect { screen ->
                    interactorRemoteLogger.log("IAnalyticsInteractor : navigation to $screen")
                    // Each emitted screen is passed on as a ScreenName built from its name and
                    // value, and it is also logged remotely; nothing here removes repeated
                    // screens.
                    trackerScreenEvents.trackScreenName(
                        IScreenEventsTracker.ScreenName(
                            screen.name,
                            screen.value,
                        )
                    )
                }
        }

        // Qonversion data
        scopesProvider.io.launch {
            // filterNotNull waits until AppsFlyer data exists. The uid and the attribution are
            // forwarded separately, so a payload that has only one of them still sets that one.
            appsflyer
                .appsflyerDataFlow
                .filterNotNull()
                .collect { afData ->
                    afData.uid?.let { uid ->
                        Logger2.log()
                        qonversion.setPropertyAppsFlyerId(uid)
                    }

                    afData.attribution?.let { data ->
                        Logger2.log()
                        qonversion.setAttributionDataAppsFlyer(data)
                    }
                }
        }

        scopesProvider.io.launch {
            // Every non-null id emission is reapplied, so a changed Qonversion id updates both
            // SDKs.
            qonversion
                .qonversionIdState
                .filterNotNull()
                .collect {
                    Logger2.log()
                    setUserId(it)
                }
        }

        scopesProvider.io.launch {
            // The Firebase app instance id is copied into Qonversion as a property on each
            // non-null emission.
            firebase.appInstanceIdFlow.filterNotNull().collect {
                Logger2.log()
                qonversion.setPropertyFirebaseAppInstanceId(it)
            }
        }

        // User properties
        scopesProvider.io.launch {
            // Undefined is skipped so that paid status is not reported as false before the premium
            // state is known; every other non-Premium state counts as unpaid.
            premiumRepository
                .premiumState
                .filterNot { it is PremiumState.Undefined }
                .collect {
                    amplitude.setUserPropertyPaidStatus(it is PremiumState.Premium)
                }
        }

        scopesProvider.io.launch {
            // This runs once: the test group name is read a single time and is not refreshed
            // later.
            amplitude.setUserPropertyAvatarTest(getAvatarsTestGroupNameUseCase())
        }
        scopesProvider.io.launch {
            limitedEventsRepository
                .limitedCohortFlow
                .filterNot { it == LimitedEventsCohort.UNKNOWN }
                .collect { cohort ->
                    val isAnalyticsUnlimitedCohortEnabled = debugRepository
                        .isAnalyticsUnlimitedCohortEnabled()

                    // The debug flag overrides the cohort. With a LIMITED cohort and the flag off
                    // the value is true, and with the flag on it is false; any other known cohort
                    // gives false. The flag is read at each cohort emission, so changing it only
                    // takes effect on the next emission.
                    val isAnalyticsFlow = when {
                        isAnalyticsUnlimitedCohortEnabled -> false
                        cohort == LimitedEventsCohort.LIMITED -> true
                        else -> false
                    }

                    amplitude.setUserPropertyAnalyticsShare(isAnalyticsFlow)
                }
        }
    }

    // endregion

    // region ConsentCollection

    override fun onConsentCollectionFinished() {
        // Consent outcomes are forwarded to AppsFlyer only.
        appsflyer.onConsentCollectionFinished()
    }

    override fun onConsentCollectionSkip() {
        appsflyer.onConsentCollectionSkip()
    }

    // endregion

    // region Qonversion

    override fun getUserIdQonversion(): String? {
        // Reads the current state value, which stays null until Qonversion has published an id.
        return qonversion.qonversionIdState.value
    }

    // endregion
}
