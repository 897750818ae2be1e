/*
 * Reports the steps of the remove-objects feature as events sent to the injected ITrackerEvent:
 * the tap, the request, its success, and saving or sharing the result. The class keeps no state
 * and does not enforce that order, so callers decide when each step is reported.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.RemoveObjectsFinalizedEvent
import org.cyridex.aiart.analytics.model.event.RemoveObjectsRequestEvent
import org.cyridex.aiart.analytics.model.event.RemoveObjectsRequestSuccessfulEvent
import org.cyridex.aiart.analytics.model.event.RemoveObjectsResultSavedEvent
import org.cyridex.aiart.analytics.model.event.RemoveObjectsTappedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IRemoveObjectsEventsTracker

internal class RemoveObjectsEventsTracker(
    private val tracker: ITrackerEvent,
) : IRemoveObjectsEventsTracker {

    override fun trackRemoveObjectsTapped() {
        tracker.trackEvent(RemoveObjectsTappedEvent)
    }

    override fun trackRemoveObjectsRequest() {
        tracker.trackEvent(RemoveObjectsRequestEvent)
    }

    /**
     * timeSec is forwarded as given; this class does not measure the time.
     */
    override fun trackRemoveObjectsRequestSuccessful(timeSec: Int) {
        tracker.trackEvent(RemoveObjectsRequestSuccessfulEvent(timeSec))
    }

    override fun trackRemoveObjectsResultSaved(type: IRemoveObjectsEventsTracker.Type) {
        tracker.trackEvent(RemoveObjectsResultSavedEvent(type.toData()))
    }

    override fun trackRemoveObjectsFinalizedEvent() {
        tracker.trackEvent(RemoveObjectsFinalizedEvent)
    }

    /**
     * SHARE maps to "share" and SAVE to "save", and a new Type constant needs a case here before
     * the code compiles.
     */
    private fun IRemoveObjectsEventsTracker.Type.toData(): String {
        return when (this) {
            IRemoveObjectsEventsTracker.Type.SHARE -> "share"
            IRemoveObjectsEventsTracker.Type.SAVE -> "save"
        }
    }
}
