/*
 * Turns generation-screen actions into IGenerationEventsTracker calls, pulling style, prompts,
 * aspect ratio and a picture-used flag out of inference params, generation options or a chat
 * message. Most methods forward straight to the tracker with no extra logic. Two private
 * toAnalytic overloads reduce either an init image path or an ImageSource to USER_PICTURE or NO.
 * The like, save and share events always report GenerateType.Image.Default. Logo failures reuse
 * the generic failure event with Feature.LOGO and nulls for the fields a logo lacks.
 */
package org.cyridex.aiart.interactors.interactors.analytics

import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.Feature
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.GenerateType
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.HelpUsed
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.PanelState
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.PictureUsed
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.generation.GenerationOptions

internal class GenerationAnalyticsInteractor(
    private val tracker: IGenerationEventsTracker,
) : IGenerationAnalyticsInteractor {

    // A non-empty init image path means the user supplied a picture
    private fun String?.toAnalytic(): PictureUsed =
        if (!isNullOrEmpty()) PictureUsed.USER_PICTURE else PictureUsed.NO

    /**
     * Only a Local source counts as a user picture; null and every other ImageSource variant map
     * to NO.
     */
    private fun ImageSource?.toAnalytic(): PictureUsed =
        when (this) {
            is ImageSource.Local -> PictureUsed.USER_PICTURE
            else -> PictureUsed.NO
        }

    override fun trackBtnGenerationClicked(
        feature: Feature,
        params: IInferParams,
        helpUsed: HelpUsed,
        imageGenderType: GenerateType.Image,
    ) {
        // Only Logo and Generation params produce an event; any other IInferParams subtype falls
        // to the else branch and nothing is tracked.
        when (params) {
            is IInferParams.Logo -> {
                // Logo params carry no negative prompt, input picture or aspect ratio, so those
                // fields go out as null.
                tracker.trackBtnGenerationCreateClicked(
                    feature = feature,
                    style = params.styleServerId,
                    positivePrompt = params.positivePrompt,
                    negativePrompt = null,
                    pictureUsed = null,
                    aspectRatio = null,
                )
            }

            is IInferParams.Generation -> {
                // The input image goes through the ImageSource overload, so only a locally picked
                // image is reported as a user picture.
                tracker.trackBtnGenerationCreateClicked(
                    feature = feature,
                    style = params.styleServerId,
                    positivePrompt = params.positivePrompt,
                    negativePrompt = params.negativePrompt,
                    pictureUsed = params.inputImage.toAnalytic(),
                    aspectRatio = params.aspectRatio.value,
                )
            }

            else -> Unit
        }
    }

    /**
     * Selfie generation is reported as its own event with the style and an optional type, not
     * through the generic create-clicked event.
     */
    override fun trackBtnGenerationClicked(params: IInferParams.Selfie, type: String?) {
        tracker.trackSelfieCreateClicked(
            style = params.styleServerId,
            type = type,
        )
    }

    override fun trackBtnAddMask() {
        tracker.trackBtnAddMask()
    }

    override fun trackBtnImageToText() {
        tracker.trackBtnImageToText()
    }

    override fun trackBtnLikeClicked(messageRequest: MessageItem.GenerationRequest) {
        // The picture flag comes from the message's init image path via the matching toAnalytic
        // overload; with the String overload, both null and "" report NO.
        tracker.trackBtnLikeClicked(
            style = messageRequest.styleId,
            text = messageRequest.positivePrompt,
            pictureUsed = messageRequest.imageInitPath.toAnalytic(),
            type = GenerateType.Image.Default,
        )
    }

    override fun trackBtnRandomFantasyClicked(feature: Feature) {
        tracker.trackBtnRandomFantasyClicked(feature)
    }

    override fun trackBtnRemoveMask() {
        tracker.trackBtnRemoveMask()
    }

    override fun trackBtnReuseClicked() {
        tracker.trackBtnReuseClicked()
    }

    override fun trackBtnSaveClicked(messageRequest: MessageItem.GenerationRequest) {
        // Uses the same field mapping as the like event, so the saved and liked records for one
        // message match.
        tracker.trackBtnSaveClicked(
            style = messageRequest.styleId,
            text = messageRequest.positivePrompt,
            pictureUsed = messageRequest.imageInitPath.toAnalytic(),
            type = GenerateType.Image.Default,
        )
    }

    override fun trackBtnShareClicked(messageRequest: MessageItem.GenerationRequest) {
        // Same mapping again, with the generation type fixed to Default.
        tracker.trackBtnShareClicked(
            style = messageRequest.styleId,
            text = messageRequest.positivePrompt,
            pictureUsed = messageRequest.imageInitPath.toAnalytic(),
            type = GenerateType.Image.Default,
        )
    }

    override fun trackGenerationFailed(feature: Feature, reason: String, options: GenerationOptions) {
        // The style is read from the options' styleId value, and the picture flag is derived from
        // the input image as in trackBtnGenerationClicked.
        tracker.trackGenerationFailed(
            feature = feature,
            reason = reason,
            style = options.styleId.value,
            positivePrompt = options.positivePrompt,
            negativePrompt = options.negativePrompt,
            pictureUsed = options.inputImage.toAnalytic(),
            aspectRatio = options.aspectRatio.value,
        )
    }

    override fun trackGenerationLogoResultViewed(uniqueId: String, style: String) {
        tracker.trackGenerationLogoResultViewed(uniqueId, style)
    }

    override fun trackGenerationSuccess(feature: Feature, timeSec: Int, options: GenerationOptions) {
        // Elapsed time is passed through in whole seconds as given, next to the same option fields
        // as the failure event.
        tracker.trackGenerationSuccess(
            feature = feature,
            timeSec = timeSec,
            style = options.styleId.value,
            positivePrompt = options.positivePrompt,
            negativePrompt = options.negativePrompt,
            pictureUsed = options.inputImage.toAnalytic(),
            aspectRatio = options.aspectRatio.value,
        )
    }

    override fun trackLogoGenerationFailed(reason: String, styleId: String, prompt: String) {
        // Sent as a generic generation failure with the feature fixed to LOGO, so logo and image
        // failures land in one event type.
        tracker.trackGenerationFailed(
            feature = Feature.LOGO,
            reason = reason,
            style = styleId,
            positivePrompt = prompt,
            negativePrompt = null,
            pictureUsed = null,
            aspectRatio = null,
        )
    }

    override fun trackNsfwException(
        feature: Feature,
        prompt: String,
        styleServerId: String,
    ) {
        tracker.trackNsfwException(
            feature = feature,
            prompt = prompt,
            styleServerId = styleServerId,
        )
    }

    override fun trackOnPanelFull() {
        // Both panel methods share one tracker event and differ only in the PanelState they pass.
        tracker.trackPanelStateOpened(PanelState.FULL)
    }

    override fun trackOnPanelSmall() {
        tracker.trackPanelStateOpened(PanelState.SMALL)
    }

    override fun trackResultScreenShown() {
        tracker.trackGenerationResultScreenShown()
    }

    override fun trackWatermarkClicked() {
        tracker.trackWatermarkClicked()
    }
}
