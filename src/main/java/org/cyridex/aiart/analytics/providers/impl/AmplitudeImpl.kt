/*
 * Wraps the Amplitude singleton. The SDK is initialized with the key and foreground tracking as
 * soon as an instance is built. Events are checked against the limited-events switch before being
 * logged. Every user property is written through a single Identify call. isLimited is read on each
 * trackEvent, so the switch can change at runtime.
 */
package org.cyridex.aiart.analytics.providers.impl

import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.model.LimitedEvent
import org.cyridex.aiart.analytics.providers.IAmplitudeKeyProvider
import org.json.JSONObject
import timber.log.Timber

/**
 * Events and user properties go to Amplitude. While the user is in the limited cohort,
 * LimitedEvents are not sent.
 */
class AmplitudeImpl(
    app: Application,
    keyProvider: IAmplitudeKeyProvider,
    debugModeProvider: IAnalytics.IDebugModeProvider,
    private val limitedEventsProvider: IAnalytics.ILimitedEventsProvider,
) : IAnalytics.IAmplitude {

    /**
     * The chain runs during construction, so the key provider must be ready before this class is
     * created.
     */
    private val amplitude = Amplitude.getInstance()
        .initialize(app, keyProvider.amplitudeKey)
        .enableForegroundTracking(app)

    init {
        amplitude.enableLogging(debugModeProvider.isDebug)
    }

    override fun setUserId(userId: String) {
        amplitude.setUserId(userId)
    }

    override fun setUserPropertyPaidStatus(isPaid: Boolean) {
        // Example: isPaid = true sets paid_status to "paid"; false sets it to "free".
        setUserProperty(USER_PROPERTY_PAID_STATUS, if (isPaid) PAID_STATUS_PAID else PAID_STATUS_FREE)
    }

    override fun setUserPropertyAvatarTest(testGroup: String) {
        setUserProperty(USER_PROPERTY_AVATAR_TEST, testGroup)
    }

    override fun setUserPropertyAnalyticsShare(isAnalyticsFlow: Boolean) {
        // Stored as the string "true" or "false", not as a boolean property.
        setUserProperty(USER_PROPERTY_ANALYTICS_SHARE, isAnalyticsFlow.toString())
    }

    override fun trackLaunchCounter() {
        // add increments the numeric property on Amplitude's side, so each call raises
        // launch_counter by 1.
        amplitude.identify(Identify().add(LAUNCH_COUNTER, 1))
    }

    override fun trackEvent(event: Event) {
        // Events that are not limited always pass; limited ones pass only while isLimited is
        // false.
        if (event is LimitedEvent && limitedEventsProvider.isLimited) {
            Timber.tag(LOG_TAG).d("Limited event skipped: name = ${event.name}")
            return
        }
        Timber.tag(LOG_TAG).d("Tracking event: name = ${event.name}, params = ${event.params}")
        // An event with no params is sent with null rather than an empty JSON object.
        amplitude.logEvent(event.name, event.params.takeIf { it.isNotEmpty() }?.let { JSONObject(it.toMap()) })
    }

    private fun setUserProperty(name: String, value: String) {
        // set overwrites any earlier value of the property.
        amplitude.identify(Identify().set(name, value))
    }

    private companion object {
        const val LOG_TAG = "AmplitudeEventTracker"
        const val USER_PROPERTY_PAID_STATUS = "paid_status"
        const val USER_PROPERTY_AVATAR_TEST = "avatar_test"
        const val USER_PROPERTY_ANALYTICS_SHARE = "analytics_share"
        const val PAID_STATUS_PAID = "paid"
        const val PAID_STATUS_FREE = "free"
        const val LAUNCH_COUNTER = "launch_counter"
    }
}
