/*
 * Maps AI-art screen actions to analytics events: each public method builds one event from its
 * arguments and passes it straight to the injected IEventTracker. Enum arguments from
 * IAiArtEventsTracker are first turned into strings by the private toData extensions at the
 * bottom. Style, prompt text and artwork name go through unchanged. The class keeps no state of
 * its own, so calls need no particular order.
 */
package org.cyridex.aiart.app.analytics.trackers

import org.cyridex.aiart.app.analytics.IEventTracker
import org.cyridex.aiart.app.analytics.model.event.BlackListWordEvent
import org.cyridex.aiart.app.analytics.model.event.BtnGenerateAgainClickedEvent
import org.cyridex.aiart.app.analytics.model.event.BtnLikeClickedEvent
import org.cyridex.aiart.app.analytics.model.event.BtnPremClickedEvent
import org.cyridex.aiart.app.analytics.model.event.BtnSaveClickedEvent
import org.cyridex.aiart.app.analytics.model.event.BtnShareClickedEvent
import org.cyridex.aiart.app.analytics.model.event.CreateTappedEvent
import org.cyridex.aiart.app.analytics.model.event.LimitsReachEvent
import org.cyridex.aiart.app.analytics.model.event.MainScreenViewed
import org.cyridex.aiart.app.analytics.model.event.NotSupportedInputImageEvent
import org.cyridex.aiart.app.analytics.model.event.PopupBtnClickedEvent
import org.cyridex.aiart.app.analytics.model.event.PopupShowEvent
import org.cyridex.aiart.app.analytics.model.event.ResultViewed

class AiArtEventsTracker(
    private val tracker: IEventTracker,
) : IAiArtEventsTracker {
    /**
     * MainScreenViewed and ResultViewed are built fresh on each call, while the button, limit and
     * unsupported-image events are passed as existing objects.
     */
    override fun trackMainScreenShown() {
        tracker.trackEvent(MainScreenViewed())
    }

    override fun trackBlackListWord(text: String) {
        tracker.trackEvent(BlackListWordEvent(text))
    }

    override fun trackBtnCreateClicked(
        type: IAiArtEventsTracker.CreateType,
        style: String,
        text: String,
        pictureUsed: IAiArtEventsTracker.PictureUsed,
    ) {
        // Arguments are positional and style and text are both Strings, so swapping them would
        // still compile but would report the prompt as the style.
        tracker.trackEvent(CreateTappedEvent(type.toData(), style, text, pictureUsed.toData()))
    }

    override fun trackBtnGenerateAgainClicked() {
        tracker.trackEvent(BtnGenerateAgainClickedEvent)
    }

    override fun trackBtnLikeClicked(
        style: String,
        text: String,
        pictureUsed: IAiArtEventsTracker.PictureUsed,
        artworkName: String,
    ) {
        tracker.trackEvent(BtnLikeClickedEvent(style, text, pictureUsed.toData(), artworkName))
    }

    override fun trackBtnPremClicked() {
        tracker.trackEvent(BtnPremClickedEvent)
    }

    override fun trackBtnSaveClicked(
        style: String,
        text: String,
        pictureUsed: IAiArtEventsTracker.PictureUsed,
    ) {
        tracker.trackEvent(BtnSaveClickedEvent(style, text, pictureUsed.toData()))
    }

    override fun trackBtnShareClicked(
        style: String,
        text: String,
        pictureUsed: IAiArtEventsTracker.PictureUsed,
    ) {
        tracker.trackEvent(BtnShareClickedEvent(style, text, pictureUsed.toData()))
    }

    override fun trackLimitsReach() {
        tracker.trackEvent(LimitsReachEvent)
    }

    override fun trackNotSupportedInputImage() {
        tracker.trackEvent(NotSupportedInputImageEvent)
    }

    override fun trackPopupShow(popupType: IAiArtEventsTracker.PopupType) {
        tracker.trackEvent(PopupShowEvent(popupType.toData()))
    }

    override fun trackPopupBtnClicked(
        popupType: IAiArtEventsTracker.PopupType,
        btnType: IAiArtEventsTracker.PopupBtnType,
    ) {
        tracker.trackEvent(PopupBtnClickedEvent(popupType.toData(), btnType.toData()))
    }

    override fun trackResultScreenShown() {
        tracker.trackEvent(ResultViewed())
    }

    /**
     * These strings are the values placed into events, and "custom text" keeps a space, unlike the
     * snake_case values below. Because this when expression has no else, adding a CreateType
     * constant stops compilation until it gets a mapping here.
     */
    private fun IAiArtEventsTracker.CreateType.toData() =
        when (this) {
            IAiArtEventsTracker.CreateType.CUSTOM_TEXT -> "custom text"
            IAiArtEventsTracker.CreateType.SUGGESTIONS -> "suggestions"
        }

    /**
     * REMOVE_ADS maps to "remove_ads" in both PopupType and PopupBtnType, so a popup show and a
     * click on its remove-ads button carry the same string. For example,
     * trackPopupBtnClicked(REMOVE_ADS, CLOSE) sends "remove_ads" and "close".
     */
    private fun IAiArtEventsTracker.PopupType.toData() =
        when (this) {
            IAiArtEventsTracker.PopupType.REMOVE_ADS -> "remove_ads"
            IAiArtEventsTracker.PopupType.NO_ADS -> "no_ads"
        }

    private fun IAiArtEventsTracker.PopupBtnType.toData() =
        when (this) {
            IAiArtEventsTracker.PopupBtnType.REMOVE_ADS -> "remove_ads"
            IAiArtEventsTracker.PopupBtnType.WATCH_ADS -> "watch_ads"
            IAiArtEventsTracker.PopupBtnType.CLOSE -> "close"
        }

    /**
     * Shared by the create, like, save and share events, so changing a string here changes all
     * four. For example, TEMPLATE_PICTURE becomes "template_picture".
     */
    private fun IAiArtEventsTracker.PictureUsed.toData() =
        when (this) {
            IAiArtEventsTracker.PictureUsed.NO -> "no"
            IAiArtEventsTracker.PictureUsed.USER_PICTURE -> "user_picture"
            IAiArtEventsTracker.PictureUsed.TEMPLATE_PICTURE -> "template_picture"
        }
}
