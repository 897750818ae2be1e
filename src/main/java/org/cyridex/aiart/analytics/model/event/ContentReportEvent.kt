/*
 * Builds the "content_reported" event on Event rather than LimitedEvent and stores all four
 * constructor values as params. The type argument lands under the "issue_type" key, and since no
 * argument is nullable, every key is always present.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class ContentReportEvent(
    prompt: String,
    style: String,
    picture: String,
    type: String,
) : Event(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "content_reported"
        private const val ARG_PROMPT = "prompt"
        private const val ARG_STYLE = "style"
        private const val ARG_PICTURE = "picture"
        private const val ARG_ISSUE_TYPE = "issue_type"
    }
    init {
        params[ARG_PROMPT] = prompt
        params[ARG_STYLE] = style
        params[ARG_PICTURE] = picture
        params[ARG_ISSUE_TYPE] = type

    }
}
