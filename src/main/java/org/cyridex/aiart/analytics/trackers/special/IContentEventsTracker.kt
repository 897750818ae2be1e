/*
 * Taps on content cards and on the premium button, with the card's kind and the screen it was
 * tapped on.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IContentEventsTracker {

    fun trackContentClicked(contentType: ContentType, source: Source)

    fun trackBtnPremClicked()

    enum class ContentType {
        AVATARS,
        VIDEOS,
        SELFIE,
        FEATURED_IMAGE,
        FEED_IMAGE,
    }

    enum class Source {
        MAIN_SCREEN,
        FEATURE_SCREEN,
    }
}
