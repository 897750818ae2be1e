/*
 * Builds the "result_downloaded" event with the same keys as the like and share events. Text,
 * style and picture_used are always set, while type and selfie_style are written only when
 * non-null, so a null leaves that key absent.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class BtnSaveClickedEvent(
    style: String,
    text: String,
    pictureUsed: String,
    type: String?,
    selfieStyle: String?,
) : LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "result_downloaded"
        private const val ARG_TEXT = "text"
        private const val ARG_STYLE = "style"
        private const val PICTURE_USED = "picture_used"
        private const val ARG_TYPE = "type"
        private const val ARG_SELFIE_STYLE = "selfie_style"
    }

    init {
        params[ARG_TEXT] = text
        params[ARG_STYLE] = style
        params[PICTURE_USED] = pictureUsed
        if (type != null) {
            params[ARG_TYPE] = type
        }
        if(selfieStyle != null ){
            params[ARG_SELFIE_STYLE] = selfieStyle
        }
    }
}
