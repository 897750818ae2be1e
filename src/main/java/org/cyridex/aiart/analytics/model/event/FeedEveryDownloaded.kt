/*
 * Records "inspire_feed_downloaded" and stores the page index as an Int, not as text, under the
 * "page_index" key.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class FeedEveryDownloaded(
    pageIndex: Int
): LimitedEvent(EVENT_NAME) {

    companion object {
        private const val EVENT_NAME = "inspire_feed_downloaded"
        private const val ARG_PAGE_INDEX = "page_index"
    }

    init {
        params[ARG_PAGE_INDEX] = pageIndex
    }

}
