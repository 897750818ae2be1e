/*
 * Each of the five methods has an empty body, so calls send no event anywhere.
 */
package org.cyridex.aiart.app.analytics.trackers

internal class RateReviewEventsTracker : IRateReviewEventsTracker {
    override fun trackViewRateReview() { }
    override fun trackRateReviewClose() { }
    override fun trackViewCustomRateReview() { }
    override fun trackCustomRateReviewClose() { }
    override fun trackCustomRateSend(rating: Int) { }
}
