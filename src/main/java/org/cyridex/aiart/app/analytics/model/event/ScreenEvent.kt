/*
 * Builds a screen_view event that names only the Firebase tracker and carries the caller's screen
 * name and class.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.Event

class ScreenEvent(name: String, clazz: String) : Event("screen_view", IEventTracker.Tracker.FIREBASE) {
    init {
        params["screen_name"] = name
        params["screen_class"] = clazz
    }
}
