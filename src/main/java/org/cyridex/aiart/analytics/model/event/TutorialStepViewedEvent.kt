/*
 * Tutorial event tutorial_step_viewed that records the step number next to the tutorial type.
 */
package org.cyridex.aiart.analytics.model.event

class TutorialStepViewedEvent(
    tutorialType: String,
    step: Int,
) : BaseTutorialEvent("tutorial_step_viewed", tutorialType) {

    companion object {
        private const val ARG_STEP = "step"
    }

    init {
        // The step goes in as an Int, not as text.
        params[ARG_STEP] = step
    }

}
