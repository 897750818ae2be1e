/*
 * Records the outcome of a notification permission request as a LimitedEvent, storing the screen
 * under the source key and the result under the result key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class NotificationPermissionResult(screen: String, result: String) : LimitedEvent("notification_permission_result") {
    init {
        params[SOURCE] = screen
        params[RESULT] = result
    }

    companion object {
        private const val SOURCE = "source"
        private const val RESULT = "result"
    }
}
