/*
 * One shared "contest_popup_opened" LimitedEvent instance that adds no params.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

object Win300OpenedEvent : LimitedEvent(
  name = "contest_popup_opened"
)
