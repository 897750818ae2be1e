/*
 * Records a popup being shown as popup_show, using the same type key as PopupBtnClickedEvent.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class PopupShowEvent(type: String) : Event("popup_show") {
    init {
        params[ARG_TYPE] = type
    }

    companion object {
        private const val ARG_TYPE = "type"
    }
}
