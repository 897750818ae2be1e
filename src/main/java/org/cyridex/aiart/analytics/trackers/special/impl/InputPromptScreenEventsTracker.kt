/*
 * Forwards prompt-screen interactions to the injected ITrackerEvent: tapped tags, tapped tag
 * packs, and NSFW alerts on prompt text. Tag and pack texts pass through unchanged. For the alert,
 * the feature, group and type, given as interface enums, are each turned into a lowercase key by a
 * private toData extension before the event is built. Only the tracker is held, so calls need no
 * particular order.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.GreatTagTappedEvent
import org.cyridex.aiart.analytics.model.event.NsfwAlertInternalEvent
import org.cyridex.aiart.analytics.model.event.TagPackTappedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IInputPromptScreenEventsTracker

class InputPromptScreenEventsTracker(
    private val tracker: ITrackerEvent,
) : IInputPromptScreenEventsTracker {

    override fun trackGreatTagTapped(text: String) {
        tracker.trackEvent(
            GreatTagTappedEvent(text),
        )
    }

    override fun trackNsfwAlertInternalEvent(
        feature: IInputPromptScreenEventsTracker.Feature,
        group: IInputPromptScreenEventsTracker.NsfwGroup,
        type: IInputPromptScreenEventsTracker.Type,
        text: String,
    ) {
        // Each field is mapped on its own. For example, LOGO, NEGATIVE and YELLOW become "logo",
        // "negative" and "yellow", and text is sent verbatim.
        tracker.trackEvent(
            NsfwAlertInternalEvent(
                feature = feature.toData(),
                group = group.toData(),
                type = type.toData(),
                text = text,
            ),
        )
    }

    override fun trackTagPackTapped(pack: String) {
        tracker.trackEvent(
            TagPackTappedEvent(pack),
        )
    }

    /**
     * This when is exhaustive with no else branch, as are the two below, so a new constant needs a
     * key here or compilation fails.
     */
    private fun IInputPromptScreenEventsTracker.NsfwGroup.toData(): String =
        when (this) {
            IInputPromptScreenEventsTracker.NsfwGroup.POSITIVE -> "positive"
            IInputPromptScreenEventsTracker.NsfwGroup.NEGATIVE -> "negative"
        }

    private fun IInputPromptScreenEventsTracker.Type.toData(): String =
        when (this) {
            IInputPromptScreenEventsTracker.Type.RED -> "red"
            IInputPromptScreenEventsTracker.Type.YELLOW -> "yellow"
        }

    /**
     * This Feature is the prompt screen's own type with only CHAT and LOGO, separate from the
     * generation tracker's Feature, which also has SELFIE.
     */
    private fun IInputPromptScreenEventsTracker.Feature.toData(): String =
        when (this) {
            IInputPromptScreenEventsTracker.Feature.CHAT -> "chat"
            IInputPromptScreenEventsTracker.Feature.LOGO -> "logo"
        }
}
