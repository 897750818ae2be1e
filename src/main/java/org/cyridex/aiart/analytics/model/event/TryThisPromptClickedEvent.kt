/*
 * A "tap_try_this_prompt" event that adds source under "source" to the category and picture ids
 * taken by BaseInspireEvent.
 */
package org.cyridex.aiart.analytics.model.event

class TryThisPromptClickedEvent(
  categoryId: String,
  pictureId: String,
  source: String,
) : BaseInspireEvent(
  categoryId = categoryId,
  pictureId = pictureId,
  name = "tap_try_this_prompt",
) {

  companion object {
    private const val ARG_SOURCE = "source"
  }

  init {
    params.put(ARG_SOURCE, source)
  }

}
