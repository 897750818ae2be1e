/*
 * Adapts video-flow callbacks into event objects sent through one ITrackerEvent, holding no state
 * of its own. Most methods wrap their single string argument directly. The success event also
 * carries class and skin, which private extension functions turn into reporting strings before
 * sending.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.VideoDownloadSuccessEvent
import org.cyridex.aiart.analytics.model.event.VideoRequestSuccessEvent
import org.cyridex.aiart.analytics.model.event.VideoSelected
import org.cyridex.aiart.analytics.model.event.VideoServerFailEvent
import org.cyridex.aiart.analytics.model.event.VideoStyleEvent
import org.cyridex.aiart.analytics.model.event.VideoStyleFailedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IVideosEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IVideosEventsTracker.ClassName
import org.cyridex.aiart.analytics.trackers.special.IVideosEventsTracker.Skin

class VideosEventsTracker(
    private val tracker: ITrackerEvent
) : IVideosEventsTracker {

    override fun trackVideoSelected() {
        tracker.trackEvent(VideoSelected)
    }

    override fun trackVideoStylePicked(styleId: String) {
        tracker.trackEvent(VideoStyleEvent(styleId))
    }

    override fun trackVideoServerFail(requestId: String) {
        tracker.trackEvent(VideoServerFailEvent(requestId))
    }

    override fun trackVideoRequestFail(reason: String) {
        // The free-form reason string is passed through as is.
        tracker.trackEvent(VideoStyleFailedEvent(reason))
    }

    override fun trackVideoRequestSuccess(
        requestId: String,
        styleId: String,
        className: IVideosEventsTracker.ClassName?,
        skin: IVideosEventsTracker.Skin?,
        lengthInSec: Int
    ) {
        // Safe calls keep absent values absent: a null className or skin becomes a null field in
        // the event instead of a string. lengthInSec is passed through unchanged.
        tracker.trackEvent(
            VideoRequestSuccessEvent(
                requestId,
                styleId,
                className?.toData(),
                skin?.toData(),
                lengthInSec
            )
        )
    }

    override fun trackVideoDownloadSuccess(requestId: String) {
        tracker.trackEvent(VideoDownloadSuccessEvent(requestId))
    }

    private fun IVideosEventsTracker.ClassName.toData() = when (this) {
        ClassName.MAN -> "masculine"
        ClassName.WOMAN -> "feminine"
    }

    /**
     * Four skin values collapse into two labels: YELLOW and WHITE both report "bright", and
     * CHOCOLATE and BLACK both report "dark", so the event cannot tell them apart.
     */
    private fun IVideosEventsTracker.Skin.toData() = when (this) {
        Skin.YELLOW -> "bright"
        Skin.WHITE -> "bright"
        Skin.CHOCOLATE -> "dark"
        Skin.BLACK -> "dark"
    }
}
