/*
 * Base for avatar analytics events: each subclass gives only an event name, and this class routes
 * it to Amplitude with the request ID in params.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.Event

abstract class BaseAvatarEventEvent(
    requestId: String,
    name: String,
) : Event(name, IEventTracker.Tracker.AMPLITUDE) {

    init {
        with(params) {
            put(REQUEST_ID, requestId)
        }
    }

    companion object {
        /**
         * This key contains a space, unlike the snake_case keys of the other events.
         */
        private const val REQUEST_ID = "request ID"
    }
}
