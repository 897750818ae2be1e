/*
 * Launch events: the launch count, a session start and the first launch.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IAppLaunchEventsTracker {

    fun trackLaunchCounter()

    fun trackStartSession()

    fun trackFirstLaunch()
}
