/*
 * Launch analytics hooks for first launch, session start and launch counting.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IAppLaunchEventsTracker {
    fun trackFirstLaunch()
    fun trackStartSession()
    fun trackLaunchCounter()
}
