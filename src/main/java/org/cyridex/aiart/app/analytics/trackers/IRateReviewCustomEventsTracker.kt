/*
 * Hooks for the custom rate-review view: shown, closed, and a rating sent.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IRateReviewCustomEventsTracker {
    fun trackViewCustomRateReview()
    fun trackCustomRateReviewClose()
    fun trackCustomRateSend(rating: Int)
}
