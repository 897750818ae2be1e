/*
 * Limited event result_viewed that records the viewing time in seconds and, when given, the aspect
 * ratio.
 */
package org.cyridex.aiart.analytics.model.event

import org.cyridex.aiart.analytics.model.LimitedEvent

class ResultViewed(
    timeSec: Int,
    aspectRatio: String?,
) : LimitedEvent("result_viewed") {

    companion object {
        private const val ARG_TIME = "time"
        private const val ARG_ASPECT_RATIO = "aspect_ratio"
    }

    init {
        params[ARG_TIME] = timeSec
        // A null aspect ratio adds no key.
        aspectRatio?.let { params[ARG_ASPECT_RATIO] = it }
    }

}
