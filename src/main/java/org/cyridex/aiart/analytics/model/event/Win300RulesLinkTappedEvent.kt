/*
 * One shared "contest_rules_opened" LimitedEvent instance that adds no params.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

object Win300RulesLinkTappedEvent : LimitedEvent(
  name = "contest_rules_opened"
)
