/*
 * Event for tapping avatar creation, carrying the source, an optional pack id and the test-group
 * segment.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class AvatarsCreateTappedEvent(avatarsTestGroup: String, source: String, packId: String?) :
    Event("create_avatars_tapped") {

    init {
        params[SOURCE] = source
        // A null packId leaves the pack_id key absent, because the map accepts only non-null
        // values.
        packId?.let { params[PACK_ID] = it }
        params[SEGMENT] = avatarsTestGroup
    }

    companion object {
        private const val SOURCE = "source"
        private const val PACK_ID = "pack_id"
        private const val SEGMENT = "segment"
    }
}
