/*
 * Records a "surprise_me_tapped" event with one "feature" param, taken from the constructor value
 * that is also exposed as a public property.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class BtnRandomFantasyClickedEvent(val feature: String): LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "surprise_me_tapped"
        private const val ARG_FEATURE = "feature"
    }

    init {
        params[ARG_FEATURE] = feature
    }
}
