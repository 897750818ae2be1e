/*
 * Poll event storing the given count and the test-group segment.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class AvatarsPollEvents(
    avatarsTestGroup: String,
    count: Int,
) :
    Event("avatars_poll") {

    init {
        // The count is stored under the stars key.
        params[STARS] = count
        params[SEGMENT] = avatarsTestGroup
    }

    companion object {
        private const val STARS = "stars"
        private const val SEGMENT = "segment"
    }
}
