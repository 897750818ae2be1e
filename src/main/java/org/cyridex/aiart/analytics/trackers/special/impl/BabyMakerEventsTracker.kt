/*
 * Turns baby-maker button taps and generation outcomes into event objects passed to the injected
 * event tracker, with no state or conversion of its own.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.BabyCreateTappedEvent
import org.cyridex.aiart.analytics.model.event.BabyGenerationFailedEvent
import org.cyridex.aiart.analytics.model.event.BabyGenerationSuccessEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IBabyMakerEventsTracker

internal class BabyMakerEventsTracker(
    private val tracker: ITrackerEvent,
) : IBabyMakerEventsTracker {

    override fun trackBtnBabyCreateClicked() {
        tracker.trackEvent(BabyCreateTappedEvent)
    }

    /**
     * timeSec is forwarded as given; this class neither measures nor checks it, so the caller
     * supplies the elapsed seconds.
     */
    override fun trackBabyGenerationSuccess(timeSec: Int) {
        tracker.trackEvent(BabyGenerationSuccessEvent(timeSec))
    }

    override fun trackBabyGenerationFailed(reason: String) {
        tracker.trackEvent(BabyGenerationFailedEvent(reason))
    }
}
