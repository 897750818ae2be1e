/*
 * Event that takes only a name, so it always keeps the default AMPLITUDE-only tracker set.
 */
package org.cyridex.aiart.analytics.model

open class LimitedEvent(
    name: String,
) : Event(name)
