/*
 * Analytics event named "settings_opened" that carries no parameters of its own.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class SettingsOpenedEvent : Event("settings_opened")
