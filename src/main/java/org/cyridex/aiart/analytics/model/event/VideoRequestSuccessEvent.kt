/*
 * Event video_request_success for a video request: it always writes request id, style and length,
 * and adds class name and skin only when they are non-null.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class VideoRequestSuccessEvent(
    requestId: String,
    styleId: String,
    className: String?,
    skin: String?,
    lengthInSec: Int,
) : Event("video_request_success") {

    companion object {
        private const val ARG_REQUEST_ID = "id"
        private const val ARG_STYLE = "style"
        private const val ARG_CLASS_NAME = "gender"
        private const val ARG_SKIN = " skin tone"
        private const val ARG_LENGTH = "length"
    }

    init {
        params[ARG_REQUEST_ID] = requestId
        params[ARG_STYLE] = styleId
        // A null className or skin leaves its key absent from params.
        className?.let { params[ARG_CLASS_NAME] = it }
        skin?.let { params[ARG_SKIN] = it }
        // Length in seconds is stored as an Int, unlike the string fields.
        params[ARG_LENGTH] = lengthInSec
    }
}
