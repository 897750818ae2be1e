/*
 * A singleton event with no parameters, named "open_after_local_notification" through a constant
 * of the same name.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val open_after_local_notification = "open_after_local_notification"

object NotificationOpenAfterLocal : LimitedEvent(open_after_local_notification)
