package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

/**
 * Analytics event reporting NSFW content found in a text, with its group
 */
class NsfwFoundEvent(
    group: String,
    text: String,
) : Event(EVENT_NAME) {
    /**
     * Both values are put into params unchanged, under the keys "group" and "text".
     */
    init {
        params.put(ARG_GROUP, group)
        params.put(ARG_TEXT, text)
    }

    companion object {
        private const val EVENT_NAME = "nsfw_alert_internal"
        private const val ARG_GROUP = "group"
        private const val ARG_TEXT = "text"
    }

}
