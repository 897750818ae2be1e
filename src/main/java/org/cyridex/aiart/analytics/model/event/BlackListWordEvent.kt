package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

/**
 * Analytics event reporting text that contains a blacklisted word
 */
class BlackListWordEvent(
    text: String,
) : LimitedEvent(EVENT_NAME) {

    /**
     * The text goes into the event params unchanged, so the whole flagged input is reported.
     */
    init {
        params.put(ARG_TEXT, text)
    }

    companion object {
        private const val EVENT_NAME = "black_list_word"
        private const val ARG_TEXT = "text"
    }
}
