/*
 * Builds the tap_restore_banner analytics event for the AppsFlyer tracker, carrying the tapped
 * banner's id, type and placement id.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class TapRestoreBannerEvent(
    bannerId: String,
    bannerType: String,
    placementId: String
) : Event(
    "tap_restore_banner",
    ITrackerEvent.Tracker.APPSFLYER
) {
    /**
     * The superclass is initialized first, so the inherited params exist before these three values
     * are written.
     */
    init {
        params[ARG_BANNER_ID] = bannerId
        params[ARG_BANNER_TYPE] = bannerType
        params[ARG_PLACEMENT_ID] = placementId
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_BANNER_TYPE = "banner_type"
        private const val ARG_PLACEMENT_ID = "placement_id"
    }
}
