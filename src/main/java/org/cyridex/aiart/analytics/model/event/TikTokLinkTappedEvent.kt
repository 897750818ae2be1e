/*
 * A "tiktok_link_tapped" event with a "source" param; unlike the revenue events, it names no
 * tracker.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class TikTokLinkTappedEvent(
  source: String,
) : Event(
  name = "tiktok_link_tapped"
) {

  companion object {
    private const val ARG_SOURCE = "source"
  }

  init {
    params.put(ARG_SOURCE, source)
  }

}
