/*
 * Limited event for a failed baby generation, with the reason as its only parameter.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class BabyGenerationFailedEvent(reason: String) : LimitedEvent("baby_generation_failed") {

    init {
        params[ARG_REASON] = reason
    }

    companion object {
        private const val ARG_REASON = "reason"
    }
}
