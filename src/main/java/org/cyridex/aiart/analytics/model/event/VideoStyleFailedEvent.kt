/*
 * Event sent as video_request_fail that records the failure reason string.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class VideoStyleFailedEvent(
    reason: String,
) : Event("video_request_fail") {

    companion object {
        private const val ARG_REASON = "reason"
    }

    init {
        params[ARG_REASON] = reason
    }

}
