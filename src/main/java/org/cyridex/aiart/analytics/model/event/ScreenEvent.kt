/*
 * Records a "screen_view" event for FIREBASE; because the event name is fixed, the name argument
 * goes into "screen_name".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class ScreenEvent(
  name: String,
  clazz: String,
) : Event(
  name = "screen_view",
  ITrackerEvent.Tracker.FIREBASE
) {

  init {
    params.put("screen_name", name)
    params.put("screen_class", clazz)
  }

}
