/*
 * Analytics event "avatars_step2_result" that stores the given result string under the "result"
 * parameter.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class AvatarsStep2ResultEvent(result: String) : Event("avatars_step2_result") {

    init {
        with(params) {
            put(ARG_RESULT, result)
        }
    }

    companion object {
        private const val ARG_RESULT = "result"
    }
}
