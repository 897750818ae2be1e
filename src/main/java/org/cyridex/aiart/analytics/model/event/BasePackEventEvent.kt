/*
 * Base for pack events, built on the avatar base with pack id forced to null, adding an optional
 * class name and style.
 */
package org.cyridex.aiart.analytics.model.event

abstract class BasePackEventEvent(
    avatarsTestGroup: String,
    requestId: String,
    className: String?,
    style: String?,
    name: String,
) :
    BaseAvatarEventEvent(avatarsTestGroup, requestId, null, name) {

    /**
     * Runs after the parent init, so these keys are added after request ID and segment are already
     * set.
     */
    init {
        className?.let { params[CLASS_NAME] = it }
        style?.let { params[STYLE_PACK] = it }
    }

    companion object {
        private const val CLASS_NAME = "classname"
        private const val STYLE_PACK = "style pack"
    }
}
