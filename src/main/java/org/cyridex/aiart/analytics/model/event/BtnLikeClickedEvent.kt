/*
 * Builds the "tap_like" event: the init block always copies text, style and picture_used into
 * params, and adds type and selfie_style only when those arguments are non-null, so a missing
 * value leaves its key out instead of storing null.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class BtnLikeClickedEvent(
    style: String,
    text: String,
    pictureUsed: String,
    type: String?,
    selfieStyle: String?,
): LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "tap_like"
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
        if(type != null){
            params[ARG_TYPE] = type
        }
        if(selfieStyle != null){
            params[ARG_SELFIE_STYLE] = selfieStyle
        }
    }
}
