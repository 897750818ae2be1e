/*
 * A "selfie_create_tapped" event that passes style and nullable type straight to BaseSelfieEvent.
 */
package org.cyridex.aiart.analytics.model.event

internal class SelfieCreateTappedEvent(
  style: String,
  type: String?,
) : BaseSelfieEvent(
  style = style,
  type = type,
  name = "selfie_create_tapped"
)
