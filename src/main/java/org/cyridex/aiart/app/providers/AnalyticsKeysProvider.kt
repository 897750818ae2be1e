/*
 * Supplies three fixed analytics key strings through the analytics keys interface.
 */
package org.cyridex.aiart.app.providers

import org.cyridex.aiart.analytics.IAnalytics

class AnalyticsKeysProvider : IAnalytics.IAnalyticKeysProvider {
    override val qonversionKey = "YOUR_QONVERSION_KEY"
    override val amplitudeKey = "YOUR_AMPLITUDE_KEY"
    override val appsFlyerKey = "YOUR_APPSFLYER_KEY"
}
