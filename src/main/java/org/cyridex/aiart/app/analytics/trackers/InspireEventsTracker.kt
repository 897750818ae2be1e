/*
 * Turns Inspire-screen actions into analytics events. Each of the three methods wraps the category
 * and picture ids in its own event type and hands it straight to the injected IEventTracker. No
 * state is kept between calls.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.OpenPreviewEvent
import org.cyridex.aiart.app.analytics.model.event.PromptCopiedClickedEvent
import org.cyridex.aiart.app.analytics.model.event.TryThisPromptClickedEvent

internal class InspireEventsTracker(
    private val tracker: IEventTracker
) : IInspireEventsTracker {

    /**
     * The ids go into the event unchanged; no check is made here for empty or mismatched values.
     */
    override fun trackOpenPreview(categoryId: String, pictureId: String) {
        tracker.trackEvent(event = OpenPreviewEvent(categoryId = categoryId, pictureId = pictureId))
    }

    override fun trackPromptCopyClicked(categoryId: String, pictureId: String) {
        tracker.trackEvent(
            event = PromptCopiedClickedEvent(categoryId = categoryId, pictureId = pictureId)
        )
    }

    override fun trackTryThisPromptClicked(categoryId: String, pictureId: String) {
        tracker.trackEvent(
            event = TryThisPromptClickedEvent(categoryId = categoryId, pictureId = pictureId)
        )
    }
}
