/*
 * Builds the "feature_opened" event, storing the feature and source arguments under keys with the
 * same names. Both are non-null strings, so both keys are always set.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class FeatureClickedEvent(feature: String, source: String): LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "feature_opened"

        private const val ARG_FEATURE = "feature"
        private const val ARG_SOURCE = "source"
    }
    init {
        params[ARG_FEATURE] = feature
        params[ARG_SOURCE] = source
    }
}
