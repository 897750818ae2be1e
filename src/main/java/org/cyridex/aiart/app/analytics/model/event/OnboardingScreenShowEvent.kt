/*
 * Records an onboarding screen being shown as onboarding_screen_show, storing the caller's type
 * and step strings under fixed keys.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class OnboardingScreenShowEvent(
    type: String,
    step: String,
) : Event("onboarding_screen_show") {
    init {
        params[ARG_TYPE] = type
        params[ARG_STEP] = step
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_STEP = "step"
    }
}
