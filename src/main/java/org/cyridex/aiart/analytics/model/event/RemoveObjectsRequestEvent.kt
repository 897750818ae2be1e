/*
 * Declares remove_objects_request as one shared Event instance that adds no parameters of its own.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

object RemoveObjectsRequestEvent : Event("remove_objects_request")
