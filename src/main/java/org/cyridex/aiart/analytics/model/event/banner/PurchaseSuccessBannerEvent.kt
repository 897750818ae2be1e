/*
 * Builds the "purchase_success" event, tagged only for the AppsFlyer tracker, with banner id,
 * placement id and product id params; it is distinct from BannerPurchaseSuccessEvent, which uses
 * another name and three trackers.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class PurchaseSuccessBannerEvent(
    bannerId: String,
    placementId: String,
    productId: String
) : Event(
    "purchase_success",
    ITrackerEvent.Tracker.APPSFLYER,
) {

    init {
        params[ARG_BANNER_ID] = bannerId
        params[ARG_PLACEMENT_ID] = placementId
        params[ARG_PRODUCT_ID] = productId
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_PRODUCT_ID = "product_id"
        private const val ARG_PLACEMENT_ID = "placement_id"
    }
}
