/*
 * Declares the analytics contracts. Each provider interface extends IAnalytics and pins its
 * tracker to the SDK it wraps. Its StateFlows publish ids that arrive asynchronously and start as
 * null. Qonversion's setters take values of the same kinds that the AppsFlyer and Firebase flows
 * publish. The small provider interfaces give the SDK wrappers an activity, the debug flag, the
 * limited-event switch and the keys.
 */
package org.cyridex.aiart.analytics

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.providers.IAmplitudeKeyProvider
import org.cyridex.aiart.analytics.providers.IAppsFlyerKeyProvider
import org.cyridex.aiart.analytics.providers.IQonversionKeyProvider
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

/**
 * An analytics provider that takes events; tracker tells which events are meant for it.
 */
interface IAnalytics {

    val tracker: ITrackerEvent.Tracker

    fun trackEvent(event: Event)

    interface IAppsflyer : IAnalytics {

        // The default getter pins the tracker, so implementations need not override it; the same
        // holds for Amplitude and Firebase.
        override val tracker: ITrackerEvent.Tracker
            get() = ITrackerEvent.Tracker.APPSFLYER

        /**
         * Null until AppsFlyer reports conversion data.
         */
        val appsflyerDataFlow: StateFlow<AppsflyerData?>

        // AppsflyerImpl starts the SDK on either consent call, and only on the first one.
        fun onConsentCollectionFinished()

        fun onConsentCollectionSkip()

        // uid is the AppsFlyer device id and attribution is the raw conversion map; either may be
        // null.
        data class AppsflyerData(
            val uid: String?,
            val attribution: Map<String, Any>?,
        )
    }

    interface IAmplitude : IAnalytics {

        override val tracker: ITrackerEvent.Tracker
            get() = ITrackerEvent.Tracker.AMPLITUDE

        fun setUserId(userId: String)

        fun setUserPropertyPaidStatus(isPaid: Boolean)

        fun setUserPropertyAvatarTest(testGroup: String)

        fun setUserPropertyAnalyticsShare(isAnalyticsFlow: Boolean)

        /**
         * AmplitudeImpl adds 1 to a launch_counter user property on each call.
         */
        fun trackLaunchCounter()
    }

    interface IGoogleFirebase : IAnalytics {

        override val tracker: ITrackerEvent.Tracker
            get() = ITrackerEvent.Tracker.FIREBASE

        /**
         * Null until Firebase hands out the app instance id.
         */
        val appInstanceIdFlow: StateFlow<String?>

        fun setUserId(userId: String)
    }

    interface ICrashlyticsLogger {

        fun logToFirebase(message: String)

        fun logToFirebaseNonFatal(throwable: Throwable)
    }

    interface IQonversion {

        /**
         * Null until Qonversion has identified the user.
         */
        val qonversionIdState: StateFlow<String?>

        fun setPropertyAppsFlyerId(uid: String)

        fun setAttributionDataAppsFlyer(data: Map<String, Any>)

        fun setPropertyFirebaseAppInstanceId(id: String)

        fun syncPurchases()
    }

    interface IActivityProvider {
        /**
         * May return null; AppsflyerImpl then falls back to the Application.
         */
        fun provideActivity(): Activity?
    }

    interface IDebugModeProvider {
        val isDebug: Boolean
    }

    interface ILimitedEventsProvider {
        /**
         * True while limited events must not be sent.
         */
        val isLimited: Boolean
    }

    /**
     * Combines the three key providers so that one object can supply every SDK key.
     */
    interface IAnalyticKeysProvider : IAppsFlyerKeyProvider, IAmplitudeKeyProvider, IQonversionKeyProvider
}
