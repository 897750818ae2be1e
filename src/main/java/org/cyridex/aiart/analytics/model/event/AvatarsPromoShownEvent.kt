/*
 * Limited event for the avatars promo being shown, with the test-group segment as its only
 * parameter.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class AvatarsPromoShownEvent(avatarsTestGroup: String) : LimitedEvent("avatars_promo_shown") {

    init {
        params[SEGMENT] = avatarsTestGroup
    }

    companion object {
        private const val SEGMENT = "segment"
    }
}
