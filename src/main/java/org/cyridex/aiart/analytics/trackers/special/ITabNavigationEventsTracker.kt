/*
 * Declares one view event for each of the four tabs.
 */
package org.cyridex.aiart.analytics.trackers.special

interface ITabNavigationEventsTracker {

    fun trackViewTabAvatars()

    fun trackViewTabSelfie()

    fun trackViewTabGenerate()

    fun trackViewTabVideos()
}
