// Stand-in for AppsFlyer's ad-revenue API (AFAdRevenueData, MediationNetwork, AppsFlyerLib.logAdRevenue),
// which first ships in af-android-sdk 6.15; Maven Central serves only 6.12.2 here. Written from the
// callers (analytics/trackers/special/impl/ImpressionEventsTrackerImpl.kt); it sends nothing anywhere.
package com.appsflyer

import timber.log.Timber

/** One ad impression's revenue, as handed to [logAdRevenue]. */
data class AFAdRevenueData(
    val monetizationNetwork: String,
    val mediationNetwork: MediationNetwork,
    val currencyIso4217Code: String,
    val revenue: Double,
)

/** The mediation platform that served the ad. */
enum class MediationNetwork {
    /**
     * The only value here, while the SDK's enum lists many more mediation platforms.
     */
    APPLOVIN_MAX,
}

/** Stand-in for the SDK's logAdRevenue: only writes a debug log line, reports nothing. */
fun AppsFlyerLib.logAdRevenue(data: AFAdRevenueData, additionalParameters: Map<String, Any>?) {
    Timber.tag("AppsFlyer").d("logAdRevenue %s %s", data, additionalParameters)
}
