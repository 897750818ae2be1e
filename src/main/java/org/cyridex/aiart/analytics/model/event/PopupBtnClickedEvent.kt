/*
 * Reports a popup button tap as the limited popup_button_tapped event, storing the popup type and
 * the tapped button under the type and button keys.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class PopupBtnClickedEvent(type: String, button: String) : LimitedEvent("popup_button_tapped") {

    init {
        params[ARG_TYPE] = type
        params[ARG_BUTTON] = button
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_BUTTON = "button"
    }
}
