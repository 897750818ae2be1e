/*
 * Events for the avatars welcome popup and promo, tagged with the avatars test group.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IAvatarsWelcomeEventsTracker {

    fun trackWelcomePopupShown(avatarsTestGroup: String, action: Action)

    fun trackWelcomePromoShown(avatarsTestGroup: String)

    /**
     * What the user chose in the popup.
     */
    enum class Action {
        CLOSE,
        STEP_1,
    }
}
