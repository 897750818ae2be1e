/*
 * Declares one argument-free tracking call for each bottom tab.
 */
package org.cyridex.aiart.app.analytics.trackers

interface ITabNavigationEventsTracker {
    fun trackViewTabGenerate()
    fun trackViewTabInspire()
    fun trackViewTabAvatars()
}
