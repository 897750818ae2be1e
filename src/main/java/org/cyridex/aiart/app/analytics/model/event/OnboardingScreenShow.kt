/*
 * Analytics event named "onboarding_screen_show" that puts the onboarding type and step into the
 * inherited params map under the "type" and "step" keys.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class OnboardingScreenShow(type: String, step: String) : Event("onboarding_screen_show") {
    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_STEP = "step"
    }

    init {
        params[ARG_TYPE] = type
        params[ARG_STEP] = step
    }
}
