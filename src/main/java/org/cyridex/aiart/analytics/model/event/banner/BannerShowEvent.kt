/*
 * Builds the "event_banner_show" analytics event and stores the banner id, placement id and banner
 * type in params; all three arguments are non-null, so every key is always set.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event

class BannerShowEvent(
    bannerId: String,
    placementId: String,
    bannerType: String,
) : Event(name = "event_banner_show") {

    init {
        params[ARG_BANNER_ID] = bannerId
        params[ARG_PLACEMENT_ID] = placementId
        params[ARG_BANNER_TYPE] = bannerType
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_PLACEMENT_ID = "placement_id"
        private const val ARG_BANNER_TYPE = "banner_type"
    }
}
