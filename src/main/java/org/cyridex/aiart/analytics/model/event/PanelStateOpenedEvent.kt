/*
 * Reports which state the panel was opened in as the limited advanced_state_opened event, with
 * that state stored under the state key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class PanelStateOpenedEvent(state: String) : LimitedEvent("advanced_state_opened") {

    init {
        params[ARG_STATE] = state
    }

    companion object {
        private const val ARG_STATE = "state"
    }
}
