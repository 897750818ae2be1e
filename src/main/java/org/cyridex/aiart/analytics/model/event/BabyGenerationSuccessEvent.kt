/*
 * Limited event for a successful baby generation; it stores the elapsed seconds under the time
 * key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class BabyGenerationSuccessEvent(timeSec: Int) : LimitedEvent("baby_request_successful") {

    init {
        params[ARG_TIME] = timeSec
    }

    companion object {
        private const val ARG_TIME = "time"
    }
}
