/*
 * Records a permission answer in the limited event_permissions event, using the permission type
 * itself as the key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class PermissionsEvent(type: String, granted: String) : LimitedEvent("event_permissions") {
    init {
        // The key changes from call to call: type camera with granted true yields the single entry
        // camera mapped to true.
        params[type] = granted
    }
}
