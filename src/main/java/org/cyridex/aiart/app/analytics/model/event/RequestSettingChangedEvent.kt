/*
 * Records request_setting_changed, storing the caller's steps and cfgScale strings under fixed
 * keys.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class RequestSettingChangedEvent(steps: String, cfgScale: String) : Event("request_setting_changed") {
    init {
        params[ARG_STEPS] = steps
        params[ARG_CFG] = cfgScale
    }

    companion object {
        private const val ARG_STEPS = "Steps"
        /**
         * This key begins with a Unicode escape, not a plain letter.
         */
        private const val ARG_CFG = "\u0421fg"
    }
}
