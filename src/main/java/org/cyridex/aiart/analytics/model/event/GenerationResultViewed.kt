/*
 * A new "fullscreen_result_viewed" event with no parameters is created on each use.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val EVENT_NAME = "fullscreen_result_viewed"

class GenerationResultViewed : LimitedEvent(EVENT_NAME)
