/*
 * Analytics event "tap_like" that records text, style and picture used, always sending these
 * three, and adds the artwork name only when one is given.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class BtnLikeClickedEvent(
    style: String,
    text: String,
    pictureUsed: String,
    artworkName: String,
) : Event("tap_like") {

    init {
        with(params) {
            put(ARG_TEXT, text)
            put(ARG_STYLE, style)
            put(PICTURE_USED, pictureUsed)
            // An empty artworkName leaves this key out rather than sending an empty value.
            if (artworkName.isNotEmpty()) {
                put(ARG_ARTWORK_NAME, artworkName)
            }
        }
    }

    companion object {
        private const val PICTURE_USED = "picture_used"
        private const val ARG_TEXT = "text"
        private const val ARG_STYLE = "style"
        private const val ARG_ARTWORK_NAME = "artwork_name"
    }
}
