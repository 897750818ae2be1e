/*
 * Builds an "ad_impression_manual" event for FIREBASE with the same six param keys as
 * RevenueEvent, so only the event name tells the two apart.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class RevenueManualEvent(
  platform: String,
  currency: String,
  currencyValue: Double,
  adUnitId: String,
  adFormat: String,
  networkName: String,
) : Event(
  name = "ad_impression_manual",
  ITrackerEvent.Tracker.FIREBASE
) {

  init {
    params.put("ad_platform", platform)
    params.put("currency", currency)
    params.put("value", currencyValue)
    params.put("ad_unit_name", adUnitId)
    params.put("ad_source", networkName)
    params.put("ad_format", adFormat)
  }

}
