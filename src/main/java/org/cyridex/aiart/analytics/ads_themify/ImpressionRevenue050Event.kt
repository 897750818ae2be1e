/*
 * Defines "ad_impression_revenue_050", an event with no parameters that is sent to every sender.
 */
package org.cyridex.aiart.analytics.ads_themify

class ImpressionRevenue050Event : ThemifyEvent(
    name = EVENT_NAME,
    params = emptyMap(),
    sendType = AnalyticsSendType.ForAll
) {
    private companion object {
        const val EVENT_NAME = "ad_impression_revenue_050"
    }
}
