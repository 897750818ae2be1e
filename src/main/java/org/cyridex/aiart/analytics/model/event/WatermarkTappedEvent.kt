/*
 * A "tap_watermark" LimitedEvent held as one object, so every use passes the same instance.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

object WatermarkTappedEvent : LimitedEvent(
  name = "tap_watermark"
)
