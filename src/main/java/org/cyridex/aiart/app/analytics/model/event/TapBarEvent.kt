/*
 * Tab-bar event "tap_tab_bar" whose single parameter "tab" holds the tab string passed in.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class TapBarEvent(
    tab: String,
) : Event("tap_tab_bar") {

    companion object {
        private const val ARG_TAB = "tab"
    }

    init {
        params.put(ARG_TAB, tab)
    }
}
