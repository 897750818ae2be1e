/*
 * Creates a new "main_screen_viewed" event with no parameters each time it is constructed.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val EVENT_NAME = "main_screen_viewed" // Viewed main screen

class MainScreenViewedEvent : LimitedEvent(EVENT_NAME)
