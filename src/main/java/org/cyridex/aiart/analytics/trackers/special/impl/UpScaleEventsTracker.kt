/*
 * Turns upscale successes and failures into analytics events for the injected ITrackerEvent, first
 * mapping the Type value to a fixed text label.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.ImageUpScaledEvent
import org.cyridex.aiart.analytics.model.event.UpScaleFailedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IUpScaleEventsTracker

internal class UpScaleEventsTracker(
    private val tracker: ITrackerEvent,
) : IUpScaleEventsTracker {

    private fun IUpScaleEventsTracker.Type.toData(): String {
        // The when is used as an expression with no else, so it must cover every Type; adding a
        // Type fails to compile until it gets a label here. For example, SELFIE yields "selfie".
        return when (this) {
            IUpScaleEventsTracker.Type.GENERATION -> "image_generation"
            IUpScaleEventsTracker.Type.SELFIE -> "selfie"
            IUpScaleEventsTracker.Type.AVATAR -> "avatar"
            IUpScaleEventsTracker.Type.LOGO -> "logo"
        }
    }

    override fun trackImageUpScaled(type: IUpScaleEventsTracker.Type) {
        tracker.trackEvent(
            ImageUpScaledEvent(
                type = type.toData(),
            ),
        )
    }

    override fun trackUpScaleFailed(
        type: IUpScaleEventsTracker.Type,
        reason: String,
    ) {
        // The reason is passed through unchanged, while type gets the same label mapping as a
        // success event.
        tracker.trackEvent(
            UpScaleFailedEvent(
                type = type.toData(),
                reason = reason,
            ),
        )
    }
}
