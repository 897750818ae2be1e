/*
 * An event whose name is chosen by the caller via eventName; it is tagged for FIREBASE and adds no
 * params.
 */
package org.cyridex.aiart.analytics.model.event.ads

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

data class AdImpressionRevenue(
  val eventName: String,
) : Event(
  name = eventName,
  ITrackerEvent.Tracker.FIREBASE
)
