/*
 * Records "inspire_seg_control_tapped" with a single "control" param set from the constructor
 * argument.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class ControlTappedEvent(control: String): LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "inspire_seg_control_tapped"

        private const val ARG_CONTROL = "control"
    }
    init {
        params[ARG_CONTROL] = control
    }
}
