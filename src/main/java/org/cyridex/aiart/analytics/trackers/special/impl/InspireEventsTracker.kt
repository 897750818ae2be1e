/*
 * Forwards inspiration-feed interactions to the injected ITrackerEvent: control taps, page
 * downloads, preview opens, prompt copies and try-this-prompt taps. Picture events identify an
 * item by category id and picture id, passed by position to the event constructors. The
 * InspireType used for controls and try-this-prompt sources becomes "feed" or "featured" through
 * the private toData extension. Only the tracker is held.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.ControlTappedEvent
import org.cyridex.aiart.analytics.model.event.FeedEveryDownloaded
import org.cyridex.aiart.analytics.model.event.OpenPreviewEvent
import org.cyridex.aiart.analytics.model.event.PromptCopiedClickedEvent
import org.cyridex.aiart.analytics.model.event.TryThisPromptClickedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker

class InspireEventsTracker(
    private val tracker: ITrackerEvent,
) : IInspireEventsTracker {

    override fun trackControlTappedEvent(control: IInspireEventsTracker.InspireType) {
        tracker.trackEvent(
            ControlTappedEvent(control.toData()),
        )
    }

    /**
     * pageIndex is forwarded as given, so its base and range are decided by the caller.
     */
    override fun trackFeedEveryDownloaded(pageIndex: Int) {
        tracker.trackEvent(
            FeedEveryDownloaded(pageIndex),
        )
    }

    /**
     * The arguments are positional, so categoryId and pictureId must follow the event
     * constructor's order. Swapping them would still compile, because both are Strings.
     */
    override fun trackOpenPreview(categoryId: String, pictureId: String) {
        tracker.trackEvent(
            OpenPreviewEvent(categoryId, pictureId),
        )
    }

    override fun trackPromptCopyClicked(categoryId: String, pictureId: String) {
        tracker.trackEvent(
            PromptCopiedClickedEvent(categoryId, pictureId),
        )
    }

    override fun trackTryThisPromptClicked(
        categoryId: String,
        pictureId: String,
        source: IInspireEventsTracker.InspireType,
    ) {
        // source reuses the InspireType mapping, so the same "feed" and "featured" keys appear
        // here and in control taps.
        tracker.trackEvent(
            TryThisPromptClickedEvent(categoryId, pictureId, source.toData()),
        )
    }

    private fun IInspireEventsTracker.InspireType.toData(): String =
        when (this) {
            IInspireEventsTracker.InspireType.FEED -> "feed"
            IInspireEventsTracker.InspireType.FEATURED -> "featured"
        }
}
