/*
 * Singleton alert event carrying no params; default tracker is Amplitude.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object NotSupportedInputImageEvent : Event("not_supported_input_image_alert_show")
