/*
 * Builds the AppsFlyer-only "tap_close_banner" event with banner and placement ids; unlike
 * BannerCloseEvent, whose close event may carry a button type, it records none.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class TapCloseBannerEvent(
    bannerId: String,
    placementId: String
) : Event(
    "tap_close_banner",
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
