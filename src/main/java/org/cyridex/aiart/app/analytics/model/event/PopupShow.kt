/*
 * Analytics event named "popup_show" that records the popup type under the "type" parameter.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class PopupShow(type: String) : Event("popup_show") {
    companion object {
        private const val ARG_TYPE = "type"
    }

    init {
        params[ARG_TYPE] = type
    }
}
