/*
 * Serves as the shared base for purchase-completion events. A subclass supplies only the event
 * name, and this class tags the event with the Amplitude, AppsFlyer and Firebase trackers and
 * writes the banner, placement and banner type into params. The purchase info and trial flag stay
 * as public properties, not params.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

open class BaseBannerPurchaseCompletedEvent(
    name: String,
    bannerId: String?,
    placementId: String,
    val infoData: PurchaseEventInfoData,
    val trialUsed: Boolean,
    bannerType: String,
) : Event(
    name,
    ITrackerEvent.Tracker.AMPLITUDE,
    ITrackerEvent.Tracker.APPSFLYER,
    ITrackerEvent.Tracker.FIREBASE,
) {
    init {
        // bannerId is nullable here, so when the id is missing the banner_id key is left out
        // rather than set to null.
        if (bannerId != null) {
            params[ARG_BANNER_ID] = bannerId
        }
        params[ARG_PLACEMENT_ID] = placementId
        params[ARG_BANNER_TYPE] = bannerType
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_PLACEMENT_ID = "placement_id"
        private const val ARG_BANNER_TYPE = "banner_type"

        const val ARG_SUBSCRIPTION_ID = "product_id"
    }
}
