/*
 * A singleton event with no parameters, sent under the name "coming_soon_tapped".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val EVENT_NAME = "coming_soon_tapped"

object ComingSoonClickedEvent : LimitedEvent(EVENT_NAME)
