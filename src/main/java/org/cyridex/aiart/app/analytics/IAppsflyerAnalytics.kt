/*
 * Adds AppsFlyer conversion data, an optional uid and an attribution map, to the tracker contract.
 */
package org.cyridex.aiart.app.analytics

import kotlinx.coroutines.flow.StateFlow

/**
 * AppsFlyer tracker contract; the tracker identity is fixed to APPSFLYER.
 */
interface IAppsflyerAnalytics : IEventTracker {

    /**
     * This default getter spares implementations from setting the identity that BpAnalytics
     * matches against each event.
     */
    override val tracker: IEventTracker.Tracker
        get() = IEventTracker.Tracker.APPSFLYER

    /**
     * Null until AppsFlyer reports conversion data.
     */
    val appsflyerDataFlow: StateFlow<AppsflyerData?>

    data class AppsflyerData(
        val uid: String?,
        val attribution: Map<String, Any>?,
    )
}
