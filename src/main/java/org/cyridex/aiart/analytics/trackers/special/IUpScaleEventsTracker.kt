/*
 * Reports upscale success or failure, tagged by content type.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IUpScaleEventsTracker {

    fun trackImageUpScaled(
        type: Type,
    )

    /**
     * A failure also carries a free-text reason.
     */
    fun trackUpScaleFailed(
        type: Type,
        reason: String,
    )

    enum class Type {
        GENERATION,
        SELFIE,
        AVATAR,
        LOGO,
    }
}
