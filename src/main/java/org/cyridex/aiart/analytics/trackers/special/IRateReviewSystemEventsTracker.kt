/*
 * Declares the events for showing and closing the rate-review prompt.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IRateReviewSystemEventsTracker {

    fun trackViewRateReview()

    fun trackRateReviewClose()
}
