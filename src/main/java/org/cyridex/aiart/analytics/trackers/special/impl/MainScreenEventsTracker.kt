/*
 * Turns main-screen interactions into analytics events and hands each one to the injected
 * ITrackerEvent, the only state the class holds. Most methods forward a fixed event that carries
 * no data. trackFeatureClicked first maps its two enum arguments to lowercase string codes from
 * the companion object, so the event carries plain strings rather than enum names. Nothing is
 * stored between calls, so the methods can be called in any order.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.BtnBackToTopClickedEvent
import org.cyridex.aiart.analytics.model.event.BtnPremClickedEvent
import org.cyridex.aiart.analytics.model.event.ComingSoonClickedEvent
import org.cyridex.aiart.analytics.model.event.FeatureClickedEvent
import org.cyridex.aiart.analytics.model.event.FeaturedViewedEvent
import org.cyridex.aiart.analytics.model.event.MainScreenViewedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IMainScreenEventsTracker

internal class MainScreenEventsTracker(
    private val tracker: ITrackerEvent,
) : IMainScreenEventsTracker {

    /**
     * The string codes sent as event data; changing one changes the value the analytics side
     * receives for that feature or source.
     */
    private companion object {
        const val FEATURE_GENERATE = "generate"
        const val FEATURE_AVATARS = "avatars"
        const val FEATURE_SELFIE = "ai_selfie"
        const val FEATURE_LOGO = "logo"
        const val FEATURE_BABY_MAKER = "baby_maker"

        const val SOURCE_TOP_BUTTON = "top_button"
        const val SOURCE_SEE_ALL = "see_all"
    }

    override fun trackFeaturedViewed() {
        tracker.trackEvent(FeaturedViewedEvent)
    }

    override fun trackMainScreenShown() {
        // This event is constructed on each call, unlike the other events here, which are passed
        // as ready-made values.
        tracker.trackEvent(MainScreenViewedEvent())
    }

    override fun trackComingSoonClicked() {
        tracker.trackEvent(ComingSoonClickedEvent)
    }

    override fun trackBtnPremClicked() {
        tracker.trackEvent(BtnPremClickedEvent)
    }

    override fun trackFeatureClicked(
        feature: IMainScreenEventsTracker.Feature,
        source: IMainScreenEventsTracker.Source,
    ) {
        // The when is an expression with no else branch, so a new Feature constant stops
        // compilation until it gets a code. For example, LOGO_GENERATOR is reported as "logo" and
        // SELFIE as "ai_selfie", not under their enum names.
        val featureData = when (feature) {
            IMainScreenEventsTracker.Feature.GENERATE -> FEATURE_GENERATE
            IMainScreenEventsTracker.Feature.AVATARS -> FEATURE_AVATARS
            IMainScreenEventsTracker.Feature.SELFIE -> FEATURE_SELFIE
            IMainScreenEventsTracker.Feature.BABY_MAKER -> FEATURE_BABY_MAKER
            IMainScreenEventsTracker.Feature.LOGO_GENERATOR -> FEATURE_LOGO
        }

        // The same exhaustive mapping for where the tap came from, so SEE_ALL is sent as
        // "see_all".
        val sourceData = when (source) {
            IMainScreenEventsTracker.Source.TOP_BUTTON -> SOURCE_TOP_BUTTON
            IMainScreenEventsTracker.Source.SEE_ALL -> SOURCE_SEE_ALL
        }

        tracker.trackEvent(
            FeatureClickedEvent(
                feature = featureData,
                source = sourceData,
            )
        )
    }

    override fun trackBtnBackToTopClicked() {
        tracker.trackEvent(BtnBackToTopClickedEvent)
    }
}
