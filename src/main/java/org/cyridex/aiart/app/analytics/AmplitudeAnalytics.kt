/*
 * Sends analytics events and user properties to the Amplitude SDK through its shared client
 * instance. Construction initializes that client with the API key and turns on foreground
 * tracking, so every later call goes to a singleton that is already set up. Plain events pass
 * through trackEvent, with their params turned into JSON. A caller can route purchase-completed
 * events to PurchaseEventProcessor, which adds the product id and then calls back into trackEvent.
 * User properties are written with Identify operations: paid status is set to a value, and the
 * launch counter is added to.
 */
package org.cyridex.aiart.app.analytics

import android.app.Application
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import org.cyridex.aiart.app.analytics.model.Event
import org.cyridex.aiart.app.analytics.model.event.BaseSubsPurchaseCompletedEvent
import org.json.JSONObject

internal class AmplitudeAnalytics(app: Application, apiKey: String) : IAmplitudeAnalytics {

    init {
        setupAmplitude(app, apiKey)
    }

    private fun incrementPropertyValue(name: String) {
        val identify = Identify()
        // The property rises by 1 per call.
        identify.add(name, 1)
        Amplitude.getInstance().identify(identify)
    }

    private fun setupAmplitude(application: Application, apiKey: String) {
        val amplitude: AmplitudeClient = Amplitude.getInstance()
        val applicationContext = application.applicationContext
        amplitude.initialize(applicationContext, apiKey)
        amplitude.enableForegroundTracking(application)
        amplitude.enableLogging(false)
    }

    /**
     * Each map entry is copied into the JSON object as it stands, so nested values are not
     * converted.
     */
    private fun toJson(map: Map<String, Any>): JSONObject {
        val json = JSONObject()
        map.entries.forEach { json.put(it.key, it.value) }
        return json
    }

    /**
     * Each read builds a new list holding one new processor.
     */
    override val specificEventProcessors: List<IEventTracker.SpecificEventProcessor>
        get() = listOf(PurchaseEventProcessor())

    override fun setUserId(userId: String) {
        Amplitude.getInstance().setUserId(userId)
    }

    override fun setUserPropertyPaidStatus(isPaid: Boolean) {
        // For example, isPaid = true sends paid_status = "paid", and false sends "free".
        val propertyValue = if (isPaid) PAID_STATUS_PAID else PAID_STATUS_FREE
        val identify = Identify()
        identify.set(USER_PROPERTY_PAID_STATUS, propertyValue)
        Amplitude.getInstance().identify(identify)
    }

    override fun trackEvent(event: Event) {
        logd("Tracking event: name = ${event.name}, params = ${event.params}")
        // An event with no params is logged with null properties instead of an empty JSON object.
        if (event.params.isEmpty()) {
            Amplitude.getInstance().logEvent(event.name, null)
        } else {
            Amplitude.getInstance().logEvent(event.name, toJson(event.params))
        }
    }

    override fun trackLaunchCounter() {
        incrementPropertyValue(LAUNCH_COUNTER)
    }

    inner class PurchaseEventProcessor : AmplitudeSpecificEventProcessor {
        override fun canHandle(event: Event): Boolean {
            return event is BaseSubsPurchaseCompletedEvent
        }

        override fun trackEvent(event: Event) {
            this@AmplitudeAnalytics.trackEvent(
                object : Event(event.name) {
                    init {
                        // product_id is written first, so an event param with the same key
                        // overwrites it during putAll.
                        params["product_id"] = (event as BaseSubsPurchaseCompletedEvent).skuData.sku
                        params.putAll(event.params)
                    }
                }
            )
        }
    }

    /**
     * Fixes the tracker to AMPLITUDE, so a caller can match these processors to this tracker.
     */
    interface AmplitudeSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        override val tracker: IEventTracker.Tracker
            get() = IEventTracker.Tracker.AMPLITUDE
    }

    companion object {
        private const val USER_PROPERTY_PAID_STATUS = "paid_status"
        private const val PAID_STATUS_PAID = "paid"
        private const val PAID_STATUS_FREE = "free"
        private const val LAUNCH_COUNTER = "launch_counter"
    }
}
