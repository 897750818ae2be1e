/*
 * Reports a successful remove-objects request together with its duration, storing timeSec under
 * the time key as an Int rather than a string.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class RemoveObjectsRequestSuccessfulEvent(timeSec: Int) : Event("remove_objects_request_successful") {

    init {
        params[ARG_TIME] = timeSec
    }

    companion object {
        private const val ARG_TIME = "time"
    }
}
