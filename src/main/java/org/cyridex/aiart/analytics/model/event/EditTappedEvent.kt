/*
 * Declares a singleton LimitedEvent whose event name is edit_tapped.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

object EditTappedEvent : LimitedEvent("edit_tapped")
