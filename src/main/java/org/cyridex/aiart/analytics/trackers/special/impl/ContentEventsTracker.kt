/*
 * Maps content-tap enums to fixed strings and forwards them, along with premium-button taps, as
 * events to the injected event tracker.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.BtnPremClickedEvent
import org.cyridex.aiart.analytics.model.event.ContentClickedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker

internal class ContentEventsTracker(
    private val tracker: ITrackerEvent,
) : IContentEventsTracker {

    /**
     * Some recorded strings differ from the constant names: VIDEOS becomes "vid2vid" and SELFIE
     * becomes "ai_selfie", so analytics sees the literal, not the enum name.
     */
    private fun IContentEventsTracker.ContentType.toData() =
        when (this) {
            IContentEventsTracker.ContentType.AVATARS -> "avatars"
            IContentEventsTracker.ContentType.VIDEOS -> "vid2vid"
            IContentEventsTracker.ContentType.SELFIE -> "ai_selfie"
            IContentEventsTracker.ContentType.FEATURED_IMAGE -> "featured_image"
            IContentEventsTracker.ContentType.FEED_IMAGE -> "feed_image"
        }

    private fun IContentEventsTracker.Source.toData() =
        when (this) {
            IContentEventsTracker.Source.MAIN_SCREEN -> "main_screen"
            IContentEventsTracker.Source.FEATURE_SCREEN -> "feature_screen"
        }

    override fun trackContentClicked(
        contentType: IContentEventsTracker.ContentType,
        source: IContentEventsTracker.Source,
    ) {
        // Both enums are converted before the event is built, e.g. FEED_IMAGE from MAIN_SCREEN
        // gives ("feed_image", "main_screen").
        tracker.trackEvent(ContentClickedEvent(contentType.toData(), source.toData()))
    }

    override fun trackBtnPremClicked() {
        tracker.trackEvent(BtnPremClickedEvent)
    }

}
