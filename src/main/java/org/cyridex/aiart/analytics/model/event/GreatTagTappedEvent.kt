/*
 * Records "smart_tag_tapped" and stores the constructor's text under the single "text" key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class GreatTagTappedEvent(text: String): LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "smart_tag_tapped"
        private const val ARG_TEXT = "text"
    }
    init {
        params[ARG_TEXT] = text
    }

}
