/*
 * Declares the two rate-review tracking calls that take no arguments.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IRateReviewSystemEventsTracker {
    fun trackViewRateReview()
    fun trackRateReviewClose()
}
