/*
 * Analytics event "result_downloaded" that stores text, style and picture_used in params. All
 * three are always put, even when empty.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class BtnSaveClickedEvent(
    style: String,
    text: String,
    pictureUsed: String,
) : Event("result_downloaded") {

    init {
        with(params) {
            put(ARG_TEXT, text)
            put(ARG_STYLE, style)
            put(PICTURE_USED, pictureUsed)
        }
    }

    companion object {
        private const val PICTURE_USED = "picture_used"
        private const val ARG_TEXT = "text"
        private const val ARG_STYLE = "style"
    }
}
