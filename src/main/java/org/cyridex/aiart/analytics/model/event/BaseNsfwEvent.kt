/*
 * Base for NSFW events, recording feature and prompt; it names AMPLITUDE explicitly, which matches
 * Event's default tracker set.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

abstract class BaseNsfwEvent(
    feature: String,
    prompt: String,
    name: String,
) : Event(name, ITrackerEvent.Tracker.AMPLITUDE) {

    init {
        params[ARG_FEATURE] = feature
        params[ARG_PROMPT] = prompt
    }

    companion object {
        private const val ARG_FEATURE = "feature"
        private const val ARG_PROMPT = "prompt"
    }
}
