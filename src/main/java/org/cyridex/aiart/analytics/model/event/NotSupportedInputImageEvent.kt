/*
 * A singleton event with no parameters whose name constant holds
 * "not_supported_input_image_alert_show".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val not_supported_input_image_alert_show = "not_supported_input_image_alert_show"

object NotSupportedInputImageEvent : LimitedEvent(not_supported_input_image_alert_show)
