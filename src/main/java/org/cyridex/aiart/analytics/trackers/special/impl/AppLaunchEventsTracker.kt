/*
 * Forwards app-launch analytics: the launch counter goes straight to the amplitude analytics
 * object, while session start and first launch become event objects handed to the injected event
 * tracker.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.model.event.AppStartSessionEvent
import org.cyridex.aiart.analytics.model.event.FirstLaunchEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IAppLaunchEventsTracker

import logging.LoggerHolder

internal class AppLaunchEventsTracker(
    private val context: Context,
    private val tracker: ITrackerEvent,
    private val amplitudeAnalytics: IAnalytics.IAmplitude,
) : IAppLaunchEventsTracker {

    override fun trackLaunchCounter() {
        amplitudeAnalytics.trackLaunchCounter()
    }

    override fun trackStartSession() {
        tracker.trackEvent(AppStartSessionEvent)
    }

    override fun trackFirstLaunch() {
        try {
            // Blocks while querying Google Play services for advertising ID info; any exception
            // here, including unavailable services, skips the first-launch event and only logs.
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // The flag is inverted, so true means limit-ad-tracking is off.
            tracker.trackEvent(FirstLaunchEvent(!advertisingIdInfo.isLimitAdTrackingEnabled))
        } catch (e: Exception) {
            LoggerHolder.logger.log()
        }
    }

}
