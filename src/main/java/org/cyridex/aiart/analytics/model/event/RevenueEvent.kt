/*
 * Builds an "ad_impression" analytics event tagged for the FIREBASE tracker. It copies six ad
 * revenue arguments into params under fixed keys, the same keys AdImpressionEvent uses.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event
import org.cyridex.aiart.analytics.trackers.ITrackerEvent

class RevenueEvent(
  platform: String,
  currency: String,
  currencyValue: Double,
  adUnitId: String,
  adFormat: String,
  networkName: String,
) : Event(
  name = "ad_impression",
  ITrackerEvent.Tracker.FIREBASE
) {

  init {
    params.put("ad_platform", platform)
    params.put("ad_unit_name", adUnitId)
    params.put("ad_source", networkName)
    params.put("ad_format", adFormat)
    params.put("value", currencyValue)
    params.put("currency", currency)
  }

}
