/*
 * Base for tutorial events: forwards the event name to LimitedEvent and records the tutorial type
 * in the inherited params map, so each subclass adds only its own keys.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

abstract class BaseTutorialEvent(
    event: String,
    tutorialType: String,
) : LimitedEvent(event) {

    companion object {
        private const val ARG_TUTORIAL_TYPE = "tutorial type"
    }

    init {
        params[ARG_TUTORIAL_TYPE] = tutorialType
    }
}
