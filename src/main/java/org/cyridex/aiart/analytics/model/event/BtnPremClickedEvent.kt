/*
 * One shared "tap_pro" event instance that carries no parameters.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val EVENT_NAME = "tap_pro"

object BtnPremClickedEvent : LimitedEvent(EVENT_NAME) // Button premium is clicked
