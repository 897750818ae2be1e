/*
 * Base for avatar events: it writes request ID, an optional pack id and the test-group segment,
 * and subclasses supply only the name.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

abstract class BaseAvatarEventEvent(
    avatarsTestGroup: String,
    requestId: String,
    packId: String?,
    name: String,
) : Event(name) {
    init {
        params[REQUEST_ID] = requestId
        // When packId is null, pack_id is left out rather than stored.
        packId?.let { params[PACK_ID] = it }
        params[SEGMENT] = avatarsTestGroup
    }

    companion object {
        private const val REQUEST_ID = "request ID"
        private const val PACK_ID = "pack_id"
        private const val SEGMENT = "segment"
    }
}
