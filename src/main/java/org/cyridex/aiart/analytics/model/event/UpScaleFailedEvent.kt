/*
 * An "upscale_failed" LimitedEvent with two string params, type and reason, each stored under a
 * key of the same name.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class UpScaleFailedEvent(
  type: String,
  reason: String,
) : LimitedEvent(
  name = "upscale_failed"
) {

  companion object {
    private const val TYPE = "type"
    private const val REASON = "reason"
  }

  init {
    params.put(TYPE, type)
    params.put(REASON, reason)
  }

}
