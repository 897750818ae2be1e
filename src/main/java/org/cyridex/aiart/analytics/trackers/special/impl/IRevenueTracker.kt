/*
 * Declares two ad-revenue reporting calls with identical parameters: platform, currency code and
 * amount, ad unit id, format, network name, and a placement that may be null.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

interface IRevenueTracker {

    fun trackRevenue(
        platform: String,
        currency: String,
        currencyValue: Double,
        adUnitId: String,
        adFormat: String,
        networkName: String,
        placement: String?,
    )

    fun trackRevenueManual(
        platform: String,
        currency: String,
        currencyValue: Double,
        adUnitId: String,
        adFormat: String,
        networkName: String,
        placement: String?,
    )
}
