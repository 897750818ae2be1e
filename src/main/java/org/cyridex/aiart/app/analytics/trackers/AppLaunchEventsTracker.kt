/*
 * Sends launch analytics: a first-launch event carrying the ad-tracking state from Google Play
 * services, a session-start event, and a launch counter that is delegated to the Amplitude
 * wrapper.
 */
package org.cyridex.aiart.app.analytics.trackers

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.cyridex.aiart.app.analytics.IAmplitudeAnalytics
import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.AppStartSessionEvent
import org.cyridex.aiart.app.analytics.model.event.FirstLaunchEvent
import timber.log.Timber

class AppLaunchEventsTracker(
    private val context: Context,
    private val tracker: IEventTracker,
    private val amplitudeAnalytics: IAmplitudeAnalytics,
) : IAppLaunchEventsTracker {

    override fun trackFirstLaunch() {
        try {
            // The flag is the negation of limit-ad-tracking, so a user who limits tracking yields
            // false. The lookup blocks and throws if called on the main thread.
            val isAdTrackingEnabled = !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
            tracker.trackEvent(FirstLaunchEvent(isAdTrackingEnabled))
        } catch (e: Exception) {
            // Any failure is only logged at debug level, so no first-launch event is sent in that
            // case.
            Timber.d(e, "Can't get AdvertisingIdInfo")
        }
    }

    override fun trackStartSession() {
        tracker.trackEvent(AppStartSessionEvent)
    }

    override fun trackLaunchCounter() {
        amplitudeAnalytics.trackLaunchCounter()
    }
}
