/*
 * Emits "content_tapped" with two params. The feature argument is stored under the "content_type"
 * key rather than "feature", and source is stored under "source".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class ContentClickedEvent(feature: String, source: String) : LimitedEvent(
    EVENT_NAME,
) {

    companion object {
        private const val EVENT_NAME = "content_tapped"
        private const val ARG_CONTENT_TYPE = "content_type"
        private const val ARG_SOURCE = "source"
    }

    init {
        params[ARG_CONTENT_TYPE] = feature
        params[ARG_SOURCE] = source
    }
}
