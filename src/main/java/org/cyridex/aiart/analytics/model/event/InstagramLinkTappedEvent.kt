/*
 * Builds "instagram_link_tapped" on Event rather than LimitedEvent, with the required source
 * string stored under "source".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class InstagramLinkTappedEvent(
    source: String,
) : Event(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "instagram_link_tapped"

        private const val ARG_SOURCE = "source"
    }

    init {
        params[ARG_SOURCE] = source
    }
}
