/*
 * Analytics event named "black_list_word" that records the given text under the "text" parameter.
 */
package org.cyridex.aiart.app.analytics.model.event

import org.cyridex.aiart.app.analytics.model.Event

class BlackListWord(text: String) : Event("black_list_word") {
    companion object {
        private const val ARG_TEXT = "text"
    }

    init {
        params[ARG_TEXT] = text
    }
}
