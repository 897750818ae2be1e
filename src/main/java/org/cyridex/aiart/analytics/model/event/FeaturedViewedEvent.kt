/*
 * A single shared event named "featured_viewed" that carries no parameters.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

private const val EVENT_NAME = "featured_viewed"

object FeaturedViewedEvent :  LimitedEvent(EVENT_NAME)
