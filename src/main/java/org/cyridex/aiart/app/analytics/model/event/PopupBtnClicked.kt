/*
 * Analytics event for a popup button tap, sent as "popup_button_tapped" rather than a name
 * matching the class, with "type" and "button" parameters.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class PopupBtnClicked(type: String, button: String) : Event("popup_button_tapped") {
    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_BUTTON = "button"
    }

    init {
        params[ARG_TYPE] = type
        params[ARG_BUTTON] = button
    }
}
