/*
 * Limit reached event without params, Amplitude-only through Event's default.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

object LimitsReachEvent : Event("limits_reach")
