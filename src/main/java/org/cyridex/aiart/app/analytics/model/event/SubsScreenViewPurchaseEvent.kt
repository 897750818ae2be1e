/*
 * Records a banner being shown as the "event_banner_show" event, with the banner id and placement
 * id as its two parameters.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class SubsScreenViewPurchaseEvent(
    bannerId: String,
    placementId: String,
) : Event("event_banner_show") {

    companion object {

        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_PLACEMENT_ID = "placement_id"
    }

    /**
     * The superclass is fully constructed before this block runs, so the inherited params can be
     * filled here.
     */
    init {
        params.put(ARG_BANNER_ID, bannerId)
        params.put(ARG_PLACEMENT_ID, placementId)
    }
}
