/*
 * Sends analytics events to the AppsFlyer SDK and exposes attribution data as a state flow. The
 * constructor sets up the shared AppsFlyerLib: it subscribes to deep links, which are only logged,
 * registers a conversion listener, then initializes and starts the SDK. If setup throws an
 * IllegalStateException, it is logged instead of thrown. When conversion data arrives, the
 * listener publishes the AppsFlyer UID together with that data to appsflyerDataFlow, which stays
 * null until then. Events are passed on by name and param map, and PurchaseEventProcessor reshapes
 * purchase-completed events into an all_subs event.
 */
package org.cyridex.aiart.app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cyridex.aiart.app.analytics.model.Event
import org.cyridex.aiart.app.analytics.model.event.BaseSubsPurchaseCompletedEvent

internal class AppsflyerAnalytics(
    private val appContext: Context,
    afAppDevKey: String,
) : IAppsflyerAnalytics {

    /**
     * Holds null until the first successful conversion callback, and each later success replaces
     * the value.
     */
    private val _appsflyerDataFlow = MutableStateFlow<IAppsflyerAnalytics.AppsflyerData?>(null)
    override val appsflyerDataFlow = _appsflyerDataFlow.asStateFlow()

    init {
        logAnalyticInit()
        try {
            val appsFlyerLib = AppsFlyerLib.getInstance()
            appsFlyerLib.setDebugLog(false)
            // Only a FOUND result logs its deep link value, and every other status logs a fixed
            // message.
            appsFlyerLib.subscribeForDeepLink { result ->
                if (result.status == DeepLinkResult.Status.FOUND) {
                    val deepLinkData = result.deepLink.deepLinkValue
                    logi("deep link data = $deepLinkData")
                } else {
                    logi("subscribeForDeepLink: status != found")
                }
            }
            appsFlyerLib.init(afAppDevKey, getConversionDataListener(), appContext)
            appsFlyerLib.start(appContext)
        } catch (e: IllegalStateException) {
            // The object still finishes construction after this failure, so trackEvent calls can
            // still reach the SDK afterwards.
            Log.e("AppsflyerAnalytics", "AppsFlyerLib init", e)
        }
    }

    private fun getConversionDataListener(): AppsFlyerConversionListener {
        return object : AppsFlyerConversionListener {

            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                // The UID is read from the shared instance when the callback fires, not stored at
                // setup.
                val appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext)
                logi("onConversionDataSuccess: appsflyerUid=$appsFlyerUID")
                // The conversion map is published as received and may be null.
                _appsflyerDataFlow.value = IAppsflyerAnalytics.AppsflyerData(appsFlyerUID, conversionData)
            }

            override fun onConversionDataFail(errorMessage: String?) {
                loge("error onAttributionFailure :  $errorMessage")
            }

            /**
             * Attribution data from app opens is only logged and is never published to the flow.
             */
            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
                conversionData?.forEach { attribute ->
                    logd("onAppOpen_attribute: ${attribute.key} = ${attribute.value}")
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
                loge("error onAttributionFailure :  $errorMessage")
            }
        }
    }

    @SuppressLint("LogNotTimber")
    private fun logAnalyticInit() {
        Log.d("AnalyticInit", "Start Appsflyer")
    }

    /**
     * Each read builds a new list holding one new processor.
     */
    override val specificEventProcessors: List<IEventTracker.SpecificEventProcessor>
        get() = listOf(PurchaseEventProcessor())

    override fun trackEvent(event: Event) {
        trackEvent(event.name, event.params)
    }

    private fun trackEvent(eventName: String, eventParams: Map<String, Any>) {
        logd("Tracking event: name = $eventName, params = $eventParams")
        // The params map goes to the SDK unchanged, with no JSON conversion.
        AppsFlyerLib.getInstance().logEvent(appContext, eventName, eventParams)
    }

    inner class PurchaseEventProcessor : AppsflyerSpecificEventProcessor {
        override fun canHandle(event: Event): Boolean {
            return event is BaseSubsPurchaseCompletedEvent
        }

        override fun trackEvent(event: Event) {
            val purchase = event as BaseSubsPurchaseCompletedEvent
            // af_price and af_revenue both receive this same value.
            val price = 0.0
            this@AppsflyerAnalytics.trackEvent(
                object : Event("all_subs") {
                    init {
                        params["af_content_id"] = purchase.skuData.sku
                        params["af_price"] = price
                        params["af_currency"] = purchase.skuData.priceCurrencyCode
                        params["af_content_type"] = purchase.skuData.type
                        params["af_revenue"] = price
                    }
                }
            )
        }
    }

    /**
     * Fixes the tracker to APPSFLYER, so a caller can match these processors to this tracker.
     */
    interface AppsflyerSpecificEventProcessor : IEventTracker.SpecificEventProcessor {
        override val tracker: IEventTracker.Tracker
            get() = IEventTracker.Tracker.APPSFLYER
    }
}
