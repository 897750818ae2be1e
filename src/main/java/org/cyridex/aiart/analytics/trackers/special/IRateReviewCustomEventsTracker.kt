/*
 * Custom rating events: the star rating, then a reason with free text, both tied to the avatars
 * test group.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IRateReviewCustomEventsTracker {

    fun trackCustomStarsRate(avatarsTestGroup: String, rate: Int)

    fun trackCustomQuestionsRate(avatarsTestGroup: String, countStars: Int, reason: AvatarUnhappyReason, text: String)

    /**
     * Reasons a user can pick when unhappy with their avatars.
     */
    enum class AvatarUnhappyReason {
        UNRECOGNIZABLE,
        BAD_AVATARS,
        SKIN_COLOR,
        LOW_RESOLUTION,
        OTHER,
    }
}
