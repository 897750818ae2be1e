/*
 * Turns generation-screen actions and outcomes into analytics event objects and hands each one to
 * the injected ITrackerEvent. The class holds nothing but that tracker, so each call stands alone
 * and calls may come in any order. Enum-like arguments from IGenerationEventsTracker are turned
 * into lowercase string keys by the private toData extensions at the bottom before an event is
 * built. Prompts, styles, reasons, ids and times pass through unchanged. Nullable inputs are
 * mapped with safe calls, so a null picture-use value stays null in the event rather than gaining
 * a default.
 */
package org.cyridex.aiart.analytics.trackers.special.impl

import org.cyridex.aiart.analytics.model.event.AddMaskTappedEvent
import org.cyridex.aiart.analytics.model.event.BtnLikeClickedEvent
import org.cyridex.aiart.analytics.model.event.BtnRandomFantasyClickedEvent
import org.cyridex.aiart.analytics.model.event.BtnReuseClickedEvent
import org.cyridex.aiart.analytics.model.event.BtnSaveClickedEvent
import org.cyridex.aiart.analytics.model.event.BtnShareClickedEvent
import org.cyridex.aiart.analytics.model.event.GenerationCreateTappedEvent
import org.cyridex.aiart.analytics.model.event.GenerationFailedEvent
import org.cyridex.aiart.analytics.model.event.GenerationLogoResultViewed
import org.cyridex.aiart.analytics.model.event.GenerationResultViewed
import org.cyridex.aiart.analytics.model.event.GenerationSuccessEvent
import org.cyridex.aiart.analytics.model.event.ImageSelfieSelectedEvent
import org.cyridex.aiart.analytics.model.event.ImageToTextTappedEvent
import org.cyridex.aiart.analytics.model.event.NotSupportedInputImageEvent
import org.cyridex.aiart.analytics.model.event.NsfwException
import org.cyridex.aiart.analytics.model.event.NsfwResultBlurred
import org.cyridex.aiart.analytics.model.event.PanelStateOpenedEvent
import org.cyridex.aiart.analytics.model.event.PopupBtnClickedEvent
import org.cyridex.aiart.analytics.model.event.PopupShowEvent
import org.cyridex.aiart.analytics.model.event.RemoveMaskTappedEvent
import org.cyridex.aiart.analytics.model.event.SelfieCreateTappedEvent
import org.cyridex.aiart.analytics.model.event.SelfieGenerationFailedEvent
import org.cyridex.aiart.analytics.model.event.SelfieRequestSuccessEvent
import org.cyridex.aiart.analytics.model.event.WatermarkTappedEvent
import org.cyridex.aiart.analytics.trackers.ITrackerEvent
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker

class GenerationEventsTracker(
    private val tracker: ITrackerEvent,
) : IGenerationEventsTracker {

    /**
     * Events that take no parameters, like this one, are referenced as a single instance and not
     * constructed, so every call passes the same object.
     */
    override fun trackBtnAddMask() {
        tracker.trackEvent(AddMaskTappedEvent)
    }

    override fun trackBtnGenerationCreateClicked(
        feature: IGenerationEventsTracker.Feature,
        style: String,
        positivePrompt: String,
        negativePrompt: String?,
        pictureUsed: IGenerationEventsTracker.PictureUsed?,
        aspectRatio: String?,
    ) {
        // Feature is mapped to its key, for example CHAT to "chat". pictureUsed goes through a
        // safe call, so null stays null and USER_PICTURE becomes "user_picture". negativePrompt is
        // passed by position, so it lands in whichever constructor parameter follows
        // positivePrompt.
        tracker.trackEvent(
            GenerationCreateTappedEvent(
                feature = feature.toData(),
                style = style,
                positivePrompt = positivePrompt,
                negativePrompt,
                pictureUsed = pictureUsed?.toData(),
                aspectRatio = aspectRatio,
            ),
        )
    }

    override fun trackBtnImageToText() {
        tracker.trackEvent(ImageToTextTappedEvent)
    }

    override fun trackBtnLikeClicked(
        style: String,
        text: String,
        pictureUsed: IGenerationEventsTracker.PictureUsed,
        type: IGenerationEventsTracker.GenerateType,
    ) {
        // The GenerateType gives two values. toData gives the type key, and getSelfieStyle, passed
        // by position after it, gives the selfie style. For example, Selfie.Pair sends
        // "pair_selfie" plus its own selfieStyle, while Image.Default sends null for both.
        tracker.trackEvent(
            BtnLikeClickedEvent(
                style = style,
                text = text,
                pictureUsed = pictureUsed.toData(),
                type = type.toData(),
                type.getSelfieStyle(),
            ),
        )
    }

    override fun trackBtnRandomFantasyClicked(feature: IGenerationEventsTracker.Feature) {
        tracker.trackEvent(
            BtnRandomFantasyClickedEvent(
                feature = feature.toData(),
            )
        )
    }

    override fun trackBtnRemoveMask() {
        tracker.trackEvent(RemoveMaskTappedEvent)
    }

    override fun trackBtnReuseClicked() {
        tracker.trackEvent(BtnReuseClickedEvent)
    }

    override fun trackBtnSaveClicked(
        style: String,
        text: String,
        pictureUsed: IGenerationEventsTracker.PictureUsed,
        type: IGenerationEventsTracker.GenerateType,
    ) {
        // Uses the same mapping as the like event, with the selfie style passed by position as the
        // argument after type.
        tracker.trackEvent(
            BtnSaveClickedEvent(
                style = style,
                text = text,
                pictureUsed = pictureUsed.toData(),
                type = type.toData(),
                type.getSelfieStyle(),
            ),
        )
    }

    override fun trackBtnShareClicked(
        style: String,
        text: String,
        pictureUsed: IGenerationEventsTracker.PictureUsed,
        type: IGenerationEventsTracker.GenerateType,
    ) {
        // Uses the same field mapping as the like and save events, so the three button events
        // carry identical keys for a given GenerateType.
        tracker.trackEvent(
            BtnShareClickedEvent(
                style = style,
                text = text,
                pictureUsed = pictureUsed.toData(),
                type = type.toData(),
                type.getSelfieStyle(),
            ),
        )
    }

    /**
     * Shares the create event's field mapping, with the failure reason added after feature.
     * negativePrompt is again positional, and a null pictureUsed stays null.
     */
    override fun trackGenerationFailed(
        feature: IGenerationEventsTracker.Feature,
        reason: String,
        style: String,
        positivePrompt: String,
        negativePrompt: String?,
        pictureUsed: IGenerationEventsTracker.PictureUsed?,
        aspectRatio: String?,
    ) {
        tracker.trackEvent(
            GenerationFailedEvent(
                feature = feature.toData(),
                reason = reason,
                style = style,
                positivePrompt = positivePrompt,
                negativePrompt,
                pictureUsed = pictureUsed?.toData(),
                aspectRatio = aspectRatio,
            ),
        )
    }

    /**
     * Feature is fixed to LOGO here, so every event from this method reports "logo" whatever
     * screen calls it.
     */
    override fun trackGenerationLogoResultViewed(uniqueId: String, style: String) {
        tracker.trackEvent(
            GenerationLogoResultViewed(
                feature = IGenerationEventsTracker.Feature.LOGO.toData(),
                uniqueId = uniqueId,
                style = style,
            )
        )
    }

    override fun trackGenerationResultScreenShown() {
        // Unlike the parameterless events passed as a single instance, a new
        // GenerationResultViewed is constructed on each call.
        tracker.trackEvent(GenerationResultViewed())
    }

    /**
     * timeSec is forwarded as an Int with no rounding or bounds check, so the caller decides its
     * unit and range.
     */
    override fun trackGenerationSuccess(
        feature: IGenerationEventsTracker.Feature,
        timeSec: Int,
        style: String,
        positivePrompt: String,
        negativePrompt: String?,
        pictureUsed: IGenerationEventsTracker.PictureUsed?,
        aspectRatio: String?,
    ) {
        tracker.trackEvent(
            GenerationSuccessEvent(
                feature = feature.toData(),
                timeSec = timeSec,
                style = style,
                positivePrompt = positivePrompt,
                negativePrompt,
                pictureUsed = pictureUsed?.toData(),
                aspectRatio = aspectRatio,
            ),
        )
    }

    override fun trackImageSelfieSelected() {
        tracker.trackEvent(ImageSelfieSelectedEvent)
    }

    override fun trackNotSupportedInputImage() {
        tracker.trackEvent(NotSupportedInputImageEvent)
    }

    /**
     * Unlike the create and result events, this one carries a single prompt and a styleServerId,
     * not separate positive and negative prompts and a style.
     */
    override fun trackNsfwException(
        feature: IGenerationEventsTracker.Feature,
        prompt: String,
        styleServerId: String,
    ) {
        tracker.trackEvent(
            NsfwException(
                feature = feature.toData(),
                prompt = prompt,
                styleServerId = styleServerId,
            ),
        )
    }

    override fun trackNsfwResultBlurred(feature: IGenerationEventsTracker.Feature, prompt: String) {
        tracker.trackEvent(
            NsfwResultBlurred(
                feature = feature.toData(),
                prompt = prompt,
            ),
        )
    }

    /**
     * The panel state becomes either "small" or "full".
     */
    override fun trackPanelStateOpened(panelState: IGenerationEventsTracker.PanelState) {
        tracker.trackEvent(
            PanelStateOpenedEvent(
                state = panelState.toData(),
            )
        )
    }

    /**
     * The popup type and the button type are mapped separately. Both enums have REMOVE_ADS, and
     * each maps it to "remove_ads", so the two fields can hold the same string.
     */
    override fun trackPopupBtnClicked(
        popupType: IGenerationEventsTracker.PopupType,
        btnType: IGenerationEventsTracker.PopupBtnType,
    ) {
        tracker.trackEvent(
            PopupBtnClickedEvent(
                type = popupType.toData(),
                button = btnType.toData(),
            ),
        )
    }

    override fun trackPopupShow(popupType: IGenerationEventsTracker.PopupType) {
        tracker.trackEvent(
            PopupShowEvent(type = popupType.toData()),
        )
    }

    /**
     * The selfie methods take type as a ready String that may be null and pass it through
     * untouched. They do not use the GenerateType mapping that the like, save and share events
     * use.
     */
    override fun trackSelfieCreateClicked(style: String, type: String?) {
        tracker.trackEvent(
            SelfieCreateTappedEvent(
                style = style,
                type = type,
            ),
        )
    }

    override fun trackSelfieFailed(reason: String, style: String, type: String?) {
        tracker.trackEvent(
            SelfieGenerationFailedEvent(
                reason = reason,
                style = style,
                type = type,
            ),
        )
    }

    override fun trackSelfieRequestSuccess(timeSec: Int, style: String, type: String?) {
        tracker.trackEvent(
            SelfieRequestSuccessEvent(
                timeSec = timeSec,
                style = style,
                type = type,
            ),
        )
    }

    override fun trackWatermarkClicked() {
        tracker.trackEvent(WatermarkTappedEvent)
    }

    /**
     * Each when below is an exhaustive expression with no else branch, so adding a constant to the
     * matching interface type stops compilation until it is given a string here.
     */
    private fun IGenerationEventsTracker.PanelState.toData(): String =
        when (this) {
            IGenerationEventsTracker.PanelState.SMALL -> "small"
            IGenerationEventsTracker.PanelState.FULL -> "full"
        }

    private fun IGenerationEventsTracker.PictureUsed.toData(): String =
        when (this) {
            IGenerationEventsTracker.PictureUsed.NO -> "no"
            IGenerationEventsTracker.PictureUsed.USER_PICTURE ->
                "user_picture"
        }

    private fun IGenerationEventsTracker.PopupType.toData(): String =
        when (this) {
            IGenerationEventsTracker.PopupType.REMOVE_ADS -> "remove_ads"
            IGenerationEventsTracker.PopupType.NO_ADS -> "no_ads"
        }

    private fun IGenerationEventsTracker.PopupBtnType.toData(): String =
        when (this) {
            IGenerationEventsTracker.PopupBtnType.REMOVE_ADS -> "remove_ads"
            IGenerationEventsTracker.PopupBtnType.WATCH_ADS -> "watch_ads"
            IGenerationEventsTracker.PopupBtnType.CLOSE -> "close"
        }

    private fun IGenerationEventsTracker.HelpUsed.toData(): String =
        when (this) {
            IGenerationEventsTracker.HelpUsed.GENERATION_TAG_PACK -> "tag_pack"
            IGenerationEventsTracker.HelpUsed.GENERATION_GET_INSPIRED -> "get_inspired"
            IGenerationEventsTracker.HelpUsed.SELFIE_TRY_ALSO -> "try_also"
            IGenerationEventsTracker.HelpUsed.NO -> "no"
        }

    /**
     * Image.Default returns null, so plain generations send no type key, while SfwRetry, Gender
     * and Pair each give a fixed key. Because the when has no else, a new GenerateType subtype
     * must get a branch here.
     */
    private fun IGenerationEventsTracker.GenerateType.toData(): String? =
        when (this) {
            is IGenerationEventsTracker.GenerateType.Image.Default -> null
            is IGenerationEventsTracker.GenerateType.Image.SfwRetry -> "sfw_retry"
            is IGenerationEventsTracker.GenerateType.Selfie.Gender -> "selfie"
            is IGenerationEventsTracker.GenerateType.Selfie.Pair -> "pair_selfie"
        }

    /**
     * The return type is inferred as nullable because of the Image branch. Any Selfie subtype,
     * whether Gender or Pair, yields its own selfieStyle.
     */
    private fun IGenerationEventsTracker.GenerateType.getSelfieStyle() =
        when (this) {
            is IGenerationEventsTracker.GenerateType.Selfie -> this.selfieStyle
            is IGenerationEventsTracker.GenerateType.Image -> null
        }

    /**
     * These feature keys are shared by the create, failed, success, random-fantasy, NSFW and
     * logo-result events.
     */
    private fun IGenerationEventsTracker.Feature.toData(): String =
        when (this) {
            IGenerationEventsTracker.Feature.CHAT -> "chat"
            IGenerationEventsTracker.Feature.LOGO -> "logo"
            IGenerationEventsTracker.Feature.SELFIE -> "selfie"
        }
}
