/*
 * Sends settings-screen events through the injected IEventTracker. Shown events carry no data,
 * while changes carry two integers.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.RequestSettingChangedEvent
import org.cyridex.aiart.app.analytics.model.event.SettingsOpenedEvent

internal class SettingsEventsTracker(
    private val tracker: IEventTracker
) : ISettingsEventsTracker {

    override fun trackSettingsScreenShown() {
        tracker.trackEvent(SettingsOpenedEvent())
    }

    /**
     * Both integers are sent as decimal strings, so a key of 30 arrives as "30".
     */
    override fun trackRequestSettingChanged(key: Int, value: Int) {
        tracker.trackEvent(
            event = RequestSettingChangedEvent(
                steps = key.toString(),
                cfgScale = value.toString()
            )
        )
    }
}
