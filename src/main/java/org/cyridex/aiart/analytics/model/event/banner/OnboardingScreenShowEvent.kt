/*
 * Builds the "onboarding_screen_show" event with four params; the bannerId and bannerType
 * arguments are stored under the onboarding_id and onboarding_type keys.
 */
package org.cyridex.aiart.analytics.model.event.banner

import org.cyridex.aiart.analytics.model.Event

class OnboardingScreenShowEvent(
    bannerId: String,
    type: String,
    step: String,
    bannerType: String
) : Event(
    name = "onboarding_screen_show",
) {

    init {
        params[ARG_ONBOARDING_ID] = bannerId
        params[ARG_TYPE] = type
        params[ARG_STEP] = step
        params[ARG_ONBOARDING_TYPE] = bannerType
    }

    companion object {
        private const val ARG_ONBOARDING_ID = "onboarding_id"
        private const val ARG_TYPE = "type"
        private const val ARG_STEP = "step"
        private const val ARG_ONBOARDING_TYPE = "onboarding_type"
    }
}
