/*
 * Event video_download_success, extending Event rather than LimitedEvent, that records the request
 * id under the key "id".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class VideoDownloadSuccessEvent(
    requestId: String,
) : Event("video_download_success") {

    companion object {
        private const val ARG_REQUEST_ID = "id"
    }

    init {
        params[ARG_REQUEST_ID] = requestId
    }
}
