/*
 * Analytics event named "settings_opened" that adds no parameters.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class SettingsOpened() : Event("settings_opened")
