/*
 * Main screen events: shown, featured viewed, feature and button taps.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IMainScreenEventsTracker {

    fun trackFeaturedViewed()

    fun trackMainScreenShown()

    fun trackComingSoonClicked()

    fun trackBtnPremClicked()

    /**
     * Feature and Source are this interface's own enums, distinct from the enums of the same name
     * in other trackers.
     */
    fun trackFeatureClicked(feature: Feature, source: Source)

    fun trackBtnBackToTopClicked()

    enum class Feature {
        GENERATE,
        AVATARS,
        SELFIE,
        BABY_MAKER,
        LOGO_GENERATOR,
    }

    enum class Source {
        TOP_BUTTON,
        SEE_ALL,
    }
}
