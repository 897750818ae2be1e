/*
 * Builds the nsfw_alert_internal event, a plain Event rather than a LimitedEvent, whose four
 * string arguments are each stored in params under a key of the same name.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class NsfwAlertInternalEvent(
    feature: String,
    group: String,
    type: String,
    text: String,
) : Event("nsfw_alert_internal") {
    /**
     * All four keys are set on every construction, and empty strings are stored as given.
     */
    init {
        params[ARG_FEATURE] = feature
        params[ARG_GROUP] = group
        params[ARG_TYPE] = type
        params[ARG_TEXT] = text
    }

    companion object {
        private const val ARG_FEATURE = "feature"
        private const val ARG_GROUP = "group"
        private const val ARG_TYPE = "type"
        private const val ARG_TEXT = "text"
    }
}
