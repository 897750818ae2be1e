/*
 * Firebase tracker contract: fixed FIREBASE identity plus user ID setting.
 */
package org.cyridex.aiart.app.analytics

interface IGoogleFirebaseAnalytics : IEventTracker {

    override val tracker: IEventTracker.Tracker
        get() = IEventTracker.Tracker.FIREBASE

    fun setUserId(userId: String)
}
