/*
 * Session start event without params, delivered to Amplitude by default.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object AppStartSessionEvent : Event("app_start_session")
