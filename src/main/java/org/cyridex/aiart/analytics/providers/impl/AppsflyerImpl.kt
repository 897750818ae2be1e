/*
 * Wraps the AppsFlyer singleton. Construction sets debug logging, the deep-link subscription and
 * the conversion listener, and start runs once, on the first consent callback. Conversion data
 * arrives later through the listener and is published with the device uid. Events go straight to
 * logEvent with their params map.
 */
package org.cyridex.aiart.analytics.providers.impl

import android.app.Application
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.providers.IAppsFlyerKeyProvider
import timber.log.Timber

/**
 * AppsFlyer is set up at once but started only when consent collection has finished or been
 * skipped, so nothing is sent before the user was asked.
 */
class AppsflyerImpl(
    private val app: Application,
    keyProvider: IAppsFlyerKeyProvider,
    debugModeProvider: IAnalytics.IDebugModeProvider,
    private val activityProvider: IAnalytics.IActivityProvider,
) : IAnalytics.IAppsflyer {

    /**
     * Only the conversion listener writes this flow; it stays null until conversion data succeeds.
     */
    private val _appsflyerDataFlow = MutableStateFlow<IAnalytics.IAppsflyer.AppsflyerData?>(null)
    override val appsflyerDataFlow: StateFlow<IAnalytics.IAppsflyer.AppsflyerData?> = _appsflyerDataFlow.asStateFlow()

    /**
     * Guards start, so repeated consent callbacks, even one of each kind, start the SDK only once.
     */
    private var isStarted = false

    init {
        try {
            val appsFlyerLib = AppsFlyerLib.getInstance()
            appsFlyerLib.setDebugLog(debugModeProvider.isDebug)
            // The lambda passes this instance so the static handler can read the package name.
            appsFlyerLib.subscribeForDeepLink { result -> handleDeepLink(this, result) }
            appsFlyerLib.init(keyProvider.appsFlyerKey, conversionListener(), app)
        } catch (e: IllegalStateException) {
            Timber.tag(LOG_TAG).e(e, "AppsFlyerLib init")
        }
    }

    private fun conversionListener(): AppsFlyerConversionListener = object : AppsFlyerConversionListener {

        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            // The uid is read when the data arrives, so the published pair is taken at the same
            // moment.
            val appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(app)
            _appsflyerDataFlow.value = IAnalytics.IAppsflyer.AppsflyerData(appsFlyerUid, conversionData)
        }

        override fun onConversionDataFail(errorMessage: String?) {
            Timber.tag(LOG_TAG).e("onConversionDataFail: $errorMessage")
        }

        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {
            Timber.tag(LOG_TAG).d("onAppOpenAttribution: $conversionData")
        }

        override fun onAttributionFailure(errorMessage: String?) {
            Timber.tag(LOG_TAG).e("onAttributionFailure: $errorMessage")
        }
    }

    private fun start() {
        if (isStarted) return
        isStarted = true
        // Uses the current Activity when there is one, and otherwise the Application.
        AppsFlyerLib.getInstance().start(activityProvider.provideActivity() ?: app)
    }

    override fun onConsentCollectionFinished() {
        start()
    }

    override fun onConsentCollectionSkip() {
        start()
    }

    override fun trackEvent(event: Event) {
        Timber.tag(LOG_TAG).d("Tracking event: name = ${event.name}, params = ${event.params}")
        AppsFlyerLib.getInstance().logEvent(app, event.name, event.params)
    }

    companion object {
        private const val LOG_TAG = "AppsflyerEventTracker"

        @JvmStatic
        fun handleDeepLink(impl: AppsflyerImpl, result: DeepLinkResult) {
            // Only a FOUND result logs its deep link value; any other status logs just the status.
            if (result.status == DeepLinkResult.Status.FOUND) {
                Timber.tag(LOG_TAG).i("deep link data = ${result.deepLink?.deepLinkValue} (${impl.app.packageName})")
            } else {
                Timber.tag(LOG_TAG).i("subscribeForDeepLink: status = ${result.status}")
            }
        }
    }
}
