/*
 * Builds the create_tapped event from four caller-supplied strings, writing each into the
 * inherited params map under its own fixed key.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class CreateTappedEvent(
    type: String,
    style: String,
    text: String,
    pictureUsed: String,
) : Event("create_tapped") {
    init {
        // Values are stored as given, with no trimming or validation here.
        params[ARG_TYPE] = type
        params[ARG_STYLE] = style
        params[ARG_TEXT] = text
        params[PICTURE_USED] = pictureUsed
    }

    companion object {
        private const val ARG_TYPE = "type"
        private const val ARG_STYLE = "style"
        private const val ARG_TEXT = "text"
        private const val PICTURE_USED = "picture_used"
    }
}
