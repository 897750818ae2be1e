/*
 * A singleton event named "image_to_text_tapped" that carries no parameters.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val EVENT_NAME = "image_to_text_tapped"

object ImageToTextTappedEvent : LimitedEvent(EVENT_NAME)
