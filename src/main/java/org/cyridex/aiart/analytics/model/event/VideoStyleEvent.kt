/*
 * Limited event video_style_picked that records the picked style id under "style".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class VideoStyleEvent(
    styleId: String,
) : LimitedEvent("video_style_picked") {

    companion object {
        private const val ARG_STYLE = "style"
    }

    init {
        params[ARG_STYLE] = styleId
    }

}
