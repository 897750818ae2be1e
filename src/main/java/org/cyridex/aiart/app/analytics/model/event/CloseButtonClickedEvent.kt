/*
 * Records a banner close tap as event_banner_close, with the banner and placement IDs.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class CloseButtonClickedEvent(bannerId: String, placementId: String) : Event("event_banner_close") {
    init {
        // Both IDs go under fixed keys in the params map inherited from Event.
        params[ARG_BANNER_ID] = bannerId
        params[ARG_PLACEMENT_ID] = placementId
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_PLACEMENT_ID = "placement_id"
    }
}
