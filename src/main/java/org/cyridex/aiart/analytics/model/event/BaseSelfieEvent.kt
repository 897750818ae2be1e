/*
 * Base for selfie events, recording a required style and an optional type; subclasses supply only
 * the name.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

abstract class BaseSelfieEvent(
    style: String,
    type: String?,
    name: String,
) : LimitedEvent(name) {

    init {
        params[ARG_STYLE] = style
        // A null type leaves the type key absent.
        type?.let { params[ARG_TYPE] = it }
    }

    companion object {
        private const val ARG_STYLE = "style"
        private const val ARG_TYPE = "type"
    }
}
