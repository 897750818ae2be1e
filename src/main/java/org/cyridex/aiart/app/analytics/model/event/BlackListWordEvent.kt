/*
 * Analytics event "black_list_word" that stores the given text under the "text" parameter.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class BlackListWordEvent(text: String) : Event("black_list_word") {

    init {
        with(params) {
            put(ARG_TEXT, text)
        }
    }

    companion object {
        private const val ARG_TEXT = "text"
    }
}
