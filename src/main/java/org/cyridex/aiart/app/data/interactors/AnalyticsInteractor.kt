/*
 * Connects the analytics providers by starting long-lived collectors on an IO-backed scope. Screen
 * changes are logged and tracked, and Appsflyer uid and attribution data are passed to Qonversion.
 * The Qonversion uid becomes the user id in Amplitude and Firebase, and the premium state sets
 * Amplitude's paid-status property. init launches four independent coroutines, one per flow, and
 * each runs for as long as its flow emits.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNot

import logging.AppLog

import org.cyridex.aiart.app.analytics.IAmplitudeAnalytics
import org.cyridex.aiart.app.analytics.IAppsflyerAnalytics
import org.cyridex.aiart.app.analytics.IGoogleFirebaseAnalytics
import org.cyridex.aiart.app.analytics.IQonversionAnalytics
import org.cyridex.aiart.app.analytics.trackers.IScreenEventsTracker
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.repository.IBillingRepository

internal class AnalyticsInteractor(
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val screenEventsTracker: IScreenEventsTracker,
    private val interactorRemoteLogger: IInteractorRemoteLogger,
    private val billingRepository: IBillingRepository,
    private val appsflyerAnalytics: IAppsflyerAnalytics,
    private val qonversionAnalytics: IQonversionAnalytics,
    private val amplitudeAnalytics: IAmplitudeAnalytics,
    private val firebaseAnalytics: IGoogleFirebaseAnalytics,
) : IAnalyticsInteractor {

    /**
     * Parent of every collector launched in init. Because this is a plain Job rather than a
     * supervisor, an exception in one collector cancels the others.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Sets the same id in both tools so their events are keyed to the Qonversion uid.
     */
    private fun setUserId(uid: String) {
        amplitudeAnalytics.setUserId(uid)
        firebaseAnalytics.setUserId(uid)
    }

    override fun init() {
        scope.launch {
            trackerScreenNavigation.nowScreenFlow
                .collect { screen ->
                    interactorRemoteLogger.log("IAnalyticsInteractor : navigation to $screen")
                    screenEventsTracker.trackScreenName(screen)
                }
        }
        // appsflyer analytics listener
        scope.launch {
            // Null emissions are skipped. uid and attribution are forwarded separately, so data
            // that has only one of them still updates that one.
            appsflyerAnalytics.appsflyerDataFlow.filterNotNull().collect { afStatusData ->
                afStatusData.uid?.let {
                    AppLog.instance.log("Appsflyer Uid installed")
                    qonversionAnalytics.setPropertyAppsFlyerUid(it)
                }
                afStatusData.attribution?.let {
                    AppLog.instance.log("Appsflyer attribution data installed")
                    qonversionAnalytics.setAttributionDataAppsFlyer(it)
                }
            }
        }

        // getQonversion analytics uid
        scope.launch {
            // Each emitted uid replaces the user id in Amplitude and Firebase.
            qonversionAnalytics.getQonversionUidState().collect { uid ->
                AppLog.instance.log("QonversionUid installed")
                setUserId(uid)
            }
        }

        // init user property
        scope.launch {
            // Dropping UNDEFINED means the property is written only once the state is known.
            // PREMIUM maps to true, and any other known state maps to false.
            billingRepository.getPremiumState().filterNot {
                it == IBillingRepository.PremiumState.UNDEFINED
            }.collect {
                amplitudeAnalytics.setUserPropertyPaidStatus(it == IBillingRepository.PremiumState.PREMIUM)
            }
        }

    }
}
