/*
 * Base for inspire events that carry category and picture params under a name the subclass gives.
 * No tracker list is passed to Event, so only Amplitude receives them.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

/**
 * Both category and picture id are always set.
 */
abstract class BaseInspireEvent(
    categoryId: String,
    pictureId: String,
    eventName: String,
) : Event(eventName) {

    init {
        params[ARG_CATEGORY] = categoryId
        params[ARG_PICTURE_ID] = pictureId
    }

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_PICTURE_ID = "picture_id"
    }
}
