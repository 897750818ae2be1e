/*
 * Reports bottom-tab selections as TapBarEvent through the injected IEventTracker. Each public
 * method fixes one private Tab constant, and toData turns that constant into the tab string.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.TapBarEvent

internal class TabNavigationEventsTracker(
    private val tracker: IEventTracker
) : ITabNavigationEventsTracker {

    private enum class Tab {
        GENERATE, INSPIRE, AVATARS
    }

    /**
     * The exhaustive when keeps every Tab constant paired with a label. For example, INSPIRE is
     * sent as "inspire".
     */
    private fun Tab.toData() = when (this) {
        Tab.GENERATE -> "generate"
        Tab.INSPIRE -> "inspire"
        Tab.AVATARS -> "avatars"
    }

    override fun trackViewTabGenerate() {
        tracker.trackEvent(
            event = TapBarEvent(tab = Tab.GENERATE.toData())
        )
    }

    override fun trackViewTabInspire() {
        tracker.trackEvent(
            event = TapBarEvent(tab = Tab.INSPIRE.toData())
        )
    }

    override fun trackViewTabAvatars() {
        tracker.trackEvent(
            event = TapBarEvent(tab = Tab.AVATARS.toData())
        )
    }
}
