/*
 * Records a popup button tap as popup_button_tapped, storing the popup type and the tapped button
 * under fixed keys.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class PopupBtnClickedEvent(
    type: String,
    button: String,
) : Event("popup_button_tapped") {
    init {
        params[ARG_TYPE] = type
        params[ARG_BUTTON] = button
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_BUTTON = "button"
    }
}
