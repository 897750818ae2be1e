/*
 * Event video_server_fail that adds the request id under the key "id".
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.Event

class VideoServerFailEvent(
    requestId: String
) : Event("video_server_fail") {

    companion object {
        private const val ARG_REQUEST_ID = "id"
    }

    init {
        params[ARG_REQUEST_ID] = requestId
    }

}
