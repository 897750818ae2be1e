/*
 * Turns one tracked ad impression into an "ad_impression" event for every sender, with the
 * platform fixed to "appLovin" and unit, format, source, revenue, currency and placement copied
 * from the impression.
 */
package org.cyridex.aiart.analytics.ads_themify

import org.cyridex.aiart.analytics.trackers.special.ImpressionEventsTracker

/**
 * The params map type accepts null values, so impression fields are passed through unchanged.
 */
class ImpressionEvent(impression: ImpressionEventsTracker.Impression) :
    ThemifyEvent(
        name = "ad_impression",
        params =
            mapOf(
                "ad_platform" to "appLovin",
                "ad_unit_name" to impression.adUnitName,
                "ad_format" to impression.adFormat,
                "ad_source" to impression.adSource,
                "value" to impression.adRevenue,
                "currency" to impression.adCurrency,
                "placement" to impression.adPlacementId,
            ),
        sendType = AnalyticsSendType.ForAll,
    ) {
    private companion object {
        const val AD_PLATFORM_KEY = "appLovin"
        const val PLACEMENT_ID_KEY = "placement"
    }
}
