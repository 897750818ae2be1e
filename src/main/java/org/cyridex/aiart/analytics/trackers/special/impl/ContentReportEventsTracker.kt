/*
 * Records a user's content report by pairing the reported prompt, style and picture with a
 * readable reason label, and sends one event to the injected tracker.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.ContentReportEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IContentReportEventsTracker

internal class ContentReportEventsTracker(
    private val tracker: ITrackerEvent,
) : IContentReportEventsTracker {

    /**
     * Reasons map to human-readable labels with spaces and capitals rather than snake_case keys;
     * editing a label changes the value recorded for that reason.
     */
    private fun IContentReportEventsTracker.ContentReportType.toData() =
        when (this) {
            IContentReportEventsTracker.ContentReportType.SEXUAL -> "Sexual Content and Profanity"
            IContentReportEventsTracker.ContentReportType.VIOLENCE -> "Violence"
            IContentReportEventsTracker.ContentReportType.RACISM -> "Racism"
            IContentReportEventsTracker.ContentReportType.OTHER -> "Other"
            IContentReportEventsTracker.ContentReportType.I_MISTAKE -> "I pressed that by mistake"
        }

    override fun trackContentReport(prompt: String, style: String, picture: String, type: IContentReportEventsTracker.ContentReportType) {
        tracker.trackEvent(ContentReportEvent(prompt, style, picture, type.toData()))
    }
}
