/*
 * Sealed sign-up event whose two singletons each carry a fixed provider value.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

/**
 * Sign-up button tap; the provider the user picked goes under "type".
 */
sealed class ActionRegBtnEvent(type: String) : Event("action_reg_btn") {

    /**
     * This runs after Event's constructor, so params already exists when type is written.
     */
    init {
        params[ARG_TYPE] = type
    }

    object Google : ActionRegBtnEvent("google")

    object Facebook : ActionRegBtnEvent("facebook")

    private companion object {
        const val ARG_TYPE = "type"
    }
}
