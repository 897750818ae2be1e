package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class PermissionsEvent(
    type: String,
    granted: String,
) : Event("event_permissions") {
    /**
     * Each permission type becomes its own key, so one event holds one permission result.
     */
    init {
        // The permission type itself is the parameter key
        params[type] = granted
    }
}
