/*
 * Amplitude tracker contract: user ID, paid-status user property and launch counter.
 */
package org.cyridex.aiart.app.analytics

interface IAmplitudeAnalytics : IEventTracker {

    override val tracker: IEventTracker.Tracker
        get() = IEventTracker.Tracker.AMPLITUDE

    fun setUserId(userId: String)

    fun setUserPropertyPaidStatus(paid: Boolean)

    fun trackLaunchCounter()
}
