/*
 * Event for an unhappy avatar rating, carrying star count, reason, free text and the test-group
 * segment.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class AvatarUnhappyReasonEvents(
    avatarsTestGroup: String,
    countStars: Int,
    reason: String,
    text: String
) :
    Event("avatar_unhappy_reason") {

    init {
        // The star count stays an Int in the map, unlike the String values stored beside it.
        params[STARS] = countStars
        params[REASON] = reason
        params[TEXT] = text
        params[SEGMENT] = avatarsTestGroup
    }

    companion object {
        private const val STARS = "stars"
        private const val REASON = "reason"
        private const val TEXT = "text"
        private const val SEGMENT = "segment"
    }
}
