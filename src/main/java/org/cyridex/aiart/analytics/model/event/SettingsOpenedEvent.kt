/*
 * A "settings_opened" LimitedEvent with no params; each call builds a new instance.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class SettingsOpenedEvent() : LimitedEvent(
  name = "settings_opened"
)
