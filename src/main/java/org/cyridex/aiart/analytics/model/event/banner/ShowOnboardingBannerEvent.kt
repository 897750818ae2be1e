/*
 * Builds the AppsFlyer-only "show_onboarding" event and stores its single bannerId argument under
 * the onboarding_id param key.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class ShowOnboardingBannerEvent(
    bannerId: String,
) : Event(
    "show_onboarding",
    ITrackerEvent.Tracker.APPSFLYER,
) {

    init {
        params[ARG_ONBOARDING_ID] = bannerId
    }

    companion object {
        private const val ARG_ONBOARDING_ID = "onboarding_id"
    }
}
