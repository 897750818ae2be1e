/*
 * A "selfie_generation_failed" event that adds the failure reason under "reason" beside
 * BaseSelfieEvent's style and type.
 */
package org.cyridex.aiart.analytics.model.event

internal class SelfieGenerationFailedEvent(
  reason: String,
  style: String,
  type: String?,
) : BaseSelfieEvent(
  style = style,
  type = type,
  name = "selfie_generation_failed"
) {

  companion object {
    private const val ARG_REASON = "reason"
  }

  init {
    params.put(ARG_REASON, reason)
  }

}
