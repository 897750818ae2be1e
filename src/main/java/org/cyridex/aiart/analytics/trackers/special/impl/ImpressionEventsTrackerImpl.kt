/*
 * Reports ad impressions to two separate sinks. trackAdImpression wraps the impression in an
 * AdImpressionEvent for the injected Firebase analytics. trackAdImpressionToAppsFlyer builds
 * AppsFlyer ad-revenue data and logs it through the library's shared instance, adding unit name,
 * format and placement id as extra parameters. The two calls do not invoke each other, so an
 * impression reaches both sinks only if both are called.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.appsflyer.logAdRevenue

import org.cyridex.aiart.analytics.IAnalytics
import org.cyridex.aiart.analytics.model.event.ads.AdImpressionEvent
import org.cyridex.aiart.analytics.trackers.special.ImpressionEventsTracker

class ImpressionEventsTrackerImpl(
    private val firebase: IAnalytics.IGoogleFirebase,
) : ImpressionEventsTracker {

    override suspend fun trackAdImpression(impression: ImpressionEventsTracker.Impression) {
        firebase.trackEvent(
            event = AdImpressionEvent(impression),
        )
    }

    /**
     * Revenue is always recorded in "USD" with AppLovin MAX as the mediation network, whatever the
     * impression came from. The ad source value fills the monetization network slot, and the
     * revenue amount is taken from adRevenue.value as given.
     */
    override suspend fun trackAdImpressionToAppsFlyer(impression: ImpressionEventsTracker.Impression) {
        val data = AFAdRevenueData(
            impression.adSource.value,
            MediationNetwork.APPLOVIN_MAX,
            "USD",
            impression.adRevenue.value,
        )

        val logData = AppsFlyerLib.getInstance()
        logData.logAdRevenue(
            data,
            getApsFlyerAdditionalParams(impression),
        )
    }

    private fun getApsFlyerAdditionalParams(impression: ImpressionEventsTracker.Impression): Map<String, String> =
        mapOf(
            "ad_unit_name" to impression.adUnitName.value,
            "ad_format" to impression.adFormat.value,
            "ad_placement_id" to impression.adPlacementId.value,
        )
}
