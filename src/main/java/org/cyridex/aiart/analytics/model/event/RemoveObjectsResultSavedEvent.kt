/*
 * Reports that a remove-objects result was saved, as remove_objects_result_saved with the save
 * type stored under the type key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class RemoveObjectsResultSavedEvent(type: String) : Event("remove_objects_result_saved") {
    init {
        params[TYPE] = type
    }

    companion object {
        private const val TYPE = "type"
    }
}
