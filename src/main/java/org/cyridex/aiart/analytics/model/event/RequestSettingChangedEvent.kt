/*
 * Reports changed request settings as the limited request_setting_changed event, with steps and
 * the cfg scale passed in as strings.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class RequestSettingChangedEvent(steps: String, cfgScale: String) : LimitedEvent("request_setting_changed") {
    init {
        params[ARG_STEPS] = steps
        params[ARG_CFG] = cfgScale
    }

    companion object {
        /**
         * The key spellings here, including the capital S, are stored exactly as written, so
         * editing them changes the reported parameter names.
         */
        private const val ARG_STEPS = "Steps"
        private const val ARG_CFG = "\u0421fg"
    }
}
