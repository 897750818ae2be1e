/*
 * Reports a screen view, identified by a pair of name and value strings.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IScreenEventsTracker {

    fun trackScreenName(screenName: ScreenName)

    data class ScreenName(val name: String, val value: String)
}
