/*
 * Turns an ImpressionEventsTracker.Impression into an "ad_impression" event for both FIREBASE and
 * APPSFLYER. It uses RevenueEvent's keys plus "placement".
 */
package org.cyridex.aiart.analytics.model.event.ads

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.ImpressionEventsTracker

/**
 * As a data class, equals and hashCode depend only on impression.
 */
data class AdImpressionEvent(
  val impression: ImpressionEventsTracker.Impression,
) : Event(
  name = "ad_impression",
  ITrackerEvent.Tracker.FIREBASE,
  ITrackerEvent.Tracker.APPSFLYER,
) {

  init {
    // The platform is a fixed literal; every other value comes from the impression.
    params.put("ad_platform", "appLovin")
    params.put("ad_unit_name", impression.adUnitName)
    params.put("ad_format", impression.adFormat)
    params.put("ad_source", impression.adSource)
    params.put("value", impression.adRevenue)
    params.put("currency", impression.adCurrency)
    params.put("placement", impression.adPlacementId)
  }

}
