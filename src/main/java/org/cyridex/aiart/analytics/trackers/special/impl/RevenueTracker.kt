/*
 * Forwards ad revenue figures to the injected ITrackerEvent as either a RevenueEvent or a
 * RevenueManualEvent. Both methods take the same arguments and pass the platform, currency,
 * amount, ad unit, format and network into their event. IRevenueTracker is used without an import,
 * so it resolves from this package.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.RevenueEvent
import org.cyridex.aiart.analytics.model.event.RevenueManualEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

internal class RevenueTracker(
    private val tracker: ITrackerEvent,
) : IRevenueTracker {

    override fun trackRevenue(
        platform: String,
        currency: String,
        currencyValue: Double,
        adUnitId: String,
        adFormat: String,
        networkName: String,
        placement: String?,
    ) {
        tracker.trackEvent(
            RevenueEvent(
                platform = platform,
                currency = currency,
                currencyValue = currencyValue,
                adUnitId = adUnitId,
                adFormat = adFormat,
                networkName = networkName,
            )
        )
    }

    /**
     * This method matches trackRevenue except for the event class, so the event type is the only
     * thing that tells the two kinds apart.
     */
    override fun trackRevenueManual(
        platform: String,
        currency: String,
        currencyValue: Double,
        adUnitId: String,
        adFormat: String,
        networkName: String,
        placement: String?,
    ) {
        tracker.trackEvent(
            RevenueManualEvent(
                platform = platform,
                currency = currency,
                currencyValue = currencyValue,
                adUnitId = adUnitId,
                adFormat = adFormat,
                networkName = networkName,
            )
        )
    }
}
