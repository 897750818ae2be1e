/*
 * Builds the AppsFlyer-only "show_banner" event carrying banner and placement ids; unlike
 * BannerShowEvent, it records no banner type and uses its own event name.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class ShowBannerEvent(
    bannerId: String,
    placementId: String,
) : Event(
    "show_banner",
    ITrackerEvent.Tracker.APPSFLYER,
) {

    init {
        params[ARG_BANNER_ID] = bannerId
        params[ARG_PLACEMENT_ID] = placementId
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_PLACEMENT_ID = "placement_id"
    }
}
