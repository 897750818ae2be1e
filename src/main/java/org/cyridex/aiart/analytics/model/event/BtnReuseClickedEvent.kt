/*
 * One shared event instance named "reuse_tapped" that carries no parameters.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val EVENT_NAME = "reuse_tapped"

object BtnReuseClickedEvent : LimitedEvent(EVENT_NAME)
