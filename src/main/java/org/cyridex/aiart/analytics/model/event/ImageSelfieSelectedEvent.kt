/*
 * A singleton event named "image_selfie_selected" that carries no parameters.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val EVENT_NAME = "image_selfie_selected"

object ImageSelfieSelectedEvent : LimitedEvent(EVENT_NAME)
