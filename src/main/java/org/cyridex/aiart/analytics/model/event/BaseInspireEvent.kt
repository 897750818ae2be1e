/*
 * Base for inspire events, recording the category id and picture id under fixed keys; subclasses
 * supply only the name.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

abstract class BaseInspireEvent(
    categoryId: String,
    pictureId: String,
    name: String,
) : LimitedEvent(name) {

    init {
        // The category id is stored under the category key.
        params[ARG_CATEGORY] = categoryId
        params[ARG_PICTURE_ID] = pictureId
    }

    companion object {
        private const val ARG_CATEGORY = "category"
        private const val ARG_PICTURE_ID = "picture_id"
    }
}
