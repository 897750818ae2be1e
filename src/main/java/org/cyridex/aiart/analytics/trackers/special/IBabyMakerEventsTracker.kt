/*
 * Baby maker events: the create tap, then either success with its duration in seconds or failure
 * with a reason.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IBabyMakerEventsTracker {

    fun trackBtnBabyCreateClicked()

    fun trackBabyGenerationSuccess(timeSec: Int)

    fun trackBabyGenerationFailed(reason: String)
}
