/*
 * Turns settings-screen actions into analytics event objects and passes each one to the injected
 * ITrackerEvent. The class keeps no state beyond that reference, so the methods can be called in
 * any order.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.InstagramLinkTappedEvent
import org.cyridex.aiart.analytics.model.event.RequestSettingChangedEvent
import org.cyridex.aiart.analytics.model.event.SettingsOpenedEvent
import org.cyridex.aiart.analytics.model.event.TikTokLinkTappedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.ISettingsEventsTracker

internal class SettingsEventsTracker(
    private val tracker: ITrackerEvent,
) : ISettingsEventsTracker {

    override fun trackInstagramClicked() {
        tracker.trackEvent(
            InstagramLinkTappedEvent(
                source = SOURCE_SETTINGS,
            )
        )
    }

    override fun trackRequestSettingChanged(
        steps: Int,
        cfgScale: Int,
    ) {
        // Both numbers are sent as decimal text: for example, steps 30 and cfgScale 7 become "30"
        // and "7".
        tracker.trackEvent(
            RequestSettingChangedEvent(
                steps = steps.toString(),
                cfgScale = cfgScale.toString(),
            )
        )
    }

    override fun trackSettingsScreenShown() {
        tracker.trackEvent(SettingsOpenedEvent())
    }

    override fun trackTikTokClicked() {
        tracker.trackEvent(
            TikTokLinkTappedEvent(
                source = SOURCE_SETTINGS,
            )
        )
    }

    companion object {
        /**
         * Shared by the Instagram and TikTok tap events, so changing it changes the source
         * reported for both.
         */
        private const val SOURCE_SETTINGS = "settings"
    }
}
