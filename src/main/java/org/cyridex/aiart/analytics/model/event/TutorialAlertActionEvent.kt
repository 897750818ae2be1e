/*
 * Tutorial event tutorial_alert_action that adds a result string to the tutorial type set by
 * BaseTutorialEvent.
 */
package org.cyridex.aiart.analytics.model.event

class TutorialAlertActionEvent(
    tutorialType: String,
    result: String,
) : BaseTutorialEvent("tutorial_alert_action", tutorialType) {

    companion object {
        private const val ARG_RESULT = "result"
    }

    init {
        params[ARG_RESULT] = result
    }
}
