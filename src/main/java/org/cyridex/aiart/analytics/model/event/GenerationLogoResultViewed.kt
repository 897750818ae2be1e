/*
 * Records the "result_viewed" event with three required string params: feature, unique_id and
 * style. The init block stores each one under its own key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class GenerationLogoResultViewed(feature: String,uniqueId: String, style: String) : LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "result_viewed"
        private const val ARG_FEATURE = "feature"
        private const val ARG_UNIQUE_ID = "unique_id"
        private const val ARG_STYLE = "style"
    }

    init {
        params[ARG_FEATURE] = feature
        params[ARG_UNIQUE_ID] = uniqueId
        params[ARG_STYLE] = style
    }
}
