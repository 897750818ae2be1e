/*
 * One class serves two tracker interfaces, the 300 promo popup and the unlock-style popup, and
 * sends every event through the injected ITrackerEvent. Both paths share InstagramLinkTappedEvent,
 * and only the source string passed in tells them apart. The Win300 path passes SOURCE_300_PROMO
 * and the other path passes SOURCE_ANIME_PROMO.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.AnimePromoShownEvent
import org.cyridex.aiart.analytics.model.event.InstagramLinkTappedEvent
import org.cyridex.aiart.analytics.model.event.TikTokLinkTappedEvent
import org.cyridex.aiart.analytics.model.event.Win300OpenedEvent
import org.cyridex.aiart.analytics.model.event.Win300RulesLinkTappedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IUnlockStyleEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IWin300PromoEventsTracker

internal class PromoEventsTracker(
    private val tracker: ITrackerEvent,
) : IWin300PromoEventsTracker,
    IUnlockStyleEventsTracker {

    override fun trackWin300PopupOpened() {
        tracker.trackEvent(Win300OpenedEvent)
    }

    override fun trackWin300InstagramLinkTapped() {
        tracker.trackEvent(InstagramLinkTappedEvent(SOURCE_300_PROMO))
    }

    override fun trackWin300RulesLinkTapped() {
        tracker.trackEvent(Win300RulesLinkTappedEvent)
    }

    override fun trackInstagramLinkTapped() {
        tracker.trackEvent(InstagramLinkTappedEvent(SOURCE_ANIME_PROMO))
    }

    override fun trackTikTokLinkTapped() {
        tracker.trackEvent(TikTokLinkTappedEvent(SOURCE_ANIME_PROMO))
    }

    /**
     * The unlock-style popup is reported as AnimePromoShownEvent, which matches the anime_promo
     * source used by the two link methods above it.
     */
    override fun trackUnlockStylePopupShown() {
        tracker.trackEvent(AnimePromoShownEvent)
    }

    private companion object {
        const val SOURCE_300_PROMO = "300_promo"
        const val SOURCE_ANIME_PROMO = "anime_promo"
    }
}
