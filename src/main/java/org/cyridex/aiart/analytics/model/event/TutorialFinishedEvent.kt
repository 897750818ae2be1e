/*
 * Tutorial event tutorial_finished that adds no params beyond the tutorial type set by
 * BaseTutorialEvent.
 */
package org.cyridex.aiart.analytics.model.event

class TutorialFinishedEvent(
    tutorialType: String,
) : BaseTutorialEvent("tutorial_finished", tutorialType)
