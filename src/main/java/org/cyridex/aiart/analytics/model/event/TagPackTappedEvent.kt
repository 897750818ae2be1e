/*
 * A "tag_pack_tapped" LimitedEvent whose only added param is the tapped pack, stored under "pack".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class TagPackTappedEvent(
  pack: String,
) : LimitedEvent(
  name = "tag_pack_tapped"
) {

  companion object {
    private const val ARG_PACK = "pack"
  }

  init {
    params.put(ARG_PACK, pack)
  }

}
