/*
 * Limited event for the avatar pop-up being shown, recording the chosen action and the test-group
 * segment.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class AvatarPopupShown(avatarsTestGroup: String, action: String) : LimitedEvent("avatar_pop_up_shown") {

    init {
        params[ARG_ACTION] = action
        // The test group is sent under the segment key.
        params[SEGMENT] = avatarsTestGroup
    }

    companion object {
        private const val ARG_ACTION = "action"
        private const val SEGMENT = "segment"
    }
}
