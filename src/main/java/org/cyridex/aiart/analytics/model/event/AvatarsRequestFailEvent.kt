/*
 * Event for a failed avatar request, with optional style and class name plus a required reason and
 * segment.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class AvatarsRequestFailEvent(
    avatarsTestGroup: String,
    style: String?,
    className: String?,
    reason: String
) :
    Event("avatars_request_fail") {

    init {
        // A null style or className is skipped, so its key is absent. Reason and segment are
        // always written.
        style?.let { params[STYLE_PACK] = it }
        className?.let { params[CLASS_NAME] = it }
        params[REASON] = reason
        params[SEGMENT] = avatarsTestGroup
    }

    companion object {
        private const val STYLE_PACK = "style_pack"
        private const val CLASS_NAME = "class_name"
        private const val REASON = "reason"
        private const val SEGMENT = "segment"
    }
}
