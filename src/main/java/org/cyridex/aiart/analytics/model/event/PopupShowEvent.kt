/*
 * Reports that a popup was shown, as the limited popup_show event with its type under the type
 * key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class PopupShowEvent(type: String) : LimitedEvent("popup_show") {

    init {
        params[ARG_TYPE] = type
    }

    companion object {
        private const val ARG_TYPE = "type"
    }
}
