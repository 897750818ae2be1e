/*
 * A "selfie_request_successful" event that adds the whole-second duration under "time", after
 * BaseSelfieEvent's init has already run.
 */
package org.cyridex.aiart.analytics.model.event

class SelfieRequestSuccessEvent(
  timeSec: Int,
  style: String,
  type: String?,
) : BaseSelfieEvent(
  style = style,
  type = type,
  name = "selfie_request_successful"
) {

  companion object {
    private const val ARG_TIME = "time"
  }

  init {
    params.put(key = ARG_TIME, value = timeSec)
  }

}
