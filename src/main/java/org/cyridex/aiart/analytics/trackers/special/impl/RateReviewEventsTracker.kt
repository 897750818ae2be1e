/*
 * Records avatar rating feedback to the injected ITrackerEvent as two events: a star count, and an
 * unhappiness reason with free text. Viewing and closing the rate-review screen are accepted but
 * send nothing. A private extension maps the reason enum to readable strings.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.AvatarUnhappyReasonEvents
import org.cyridex.aiart.analytics.model.event.AvatarsPollEvents
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IRateReviewCustomEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRateReviewEventsTracker

internal class RateReviewEventsTracker(
    private val tracker: ITrackerEvent,
) : IRateReviewEventsTracker {

    override fun trackViewRateReview() {
        // DO NOTHING
    }

    override fun trackRateReviewClose() {
        // DO NOTHING
    }

    /**
     * rate is passed unchanged as the event's count, and no range check happens here.
     */
    override fun trackCustomStarsRate(
        avatarsTestGroup: String,
        rate: Int,
    ) {
        tracker.trackEvent(
            AvatarsPollEvents(
                avatarsTestGroup = avatarsTestGroup,
                count = rate,
            )
        )
    }

    override fun trackCustomQuestionsRate(
        avatarsTestGroup: String,
        countStars: Int,
        reason: IRateReviewCustomEventsTracker.AvatarUnhappyReason,
        text: String,
    ) {
        // Empty text is replaced by EMPTY_TEXT_VALUE, so "" is reported as "none". Whitespace-only
        // text is not empty and is sent unchanged.
        tracker.trackEvent(
            AvatarUnhappyReasonEvents(
                avatarsTestGroup = avatarsTestGroup,
                countStars = countStars,
                reason = reason.toData(),
                text = text.ifEmpty { EMPTY_TEXT_VALUE },
            )
        )
    }

    /**
     * An exhaustive when; BAD_AVATARS becomes "bad avatars", with a space like the other
     * multi-word reasons.
     */
    private fun IRateReviewCustomEventsTracker.AvatarUnhappyReason.toData(): String {
        return when (this) {
            IRateReviewCustomEventsTracker.AvatarUnhappyReason.UNRECOGNIZABLE -> "unrecognizable"
            IRateReviewCustomEventsTracker.AvatarUnhappyReason.BAD_AVATARS -> "bad avatars"
            IRateReviewCustomEventsTracker.AvatarUnhappyReason.SKIN_COLOR -> "skin color"
            IRateReviewCustomEventsTracker.AvatarUnhappyReason.LOW_RESOLUTION -> "low resolution"
            IRateReviewCustomEventsTracker.AvatarUnhappyReason.OTHER -> "other"
        }
    }

    companion object {
        internal const val EMPTY_TEXT_VALUE = "none"
    }
}
