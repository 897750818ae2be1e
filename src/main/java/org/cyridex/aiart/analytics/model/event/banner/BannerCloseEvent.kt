/*
 * Builds the "event_banner_close" analytics event and fills its params with the banner and
 * placement ids, adding the button type only when the caller passes one.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event

class BannerCloseEvent(
    bannerId: String,
    placementId: String,
    btnType: String?,
) : Event(name = "event_banner_close") {

    init {
        params[ARG_BANNER_ID] = bannerId
        params[ARG_PLACEMENT_ID] = placementId
        // A null btnType leaves the btn_type key out of params instead of storing a null value.
        if (btnType != null) {
            params[ARG_BTN_TYPE] = btnType
        }
    }

    companion object {
        private const val ARG_BANNER_ID = "banner_id"
        private const val ARG_PLACEMENT_ID = "placement_id"
        private const val ARG_BTN_TYPE = "btn_type"
    }
}
