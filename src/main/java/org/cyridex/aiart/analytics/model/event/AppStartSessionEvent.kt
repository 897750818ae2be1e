/*
 * Single shared plain Event with a fixed name, no parameters and the default AMPLITUDE tracker.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

object AppStartSessionEvent : Event("app_start_session")
