/*
 * Declares the analytics calls around image generation: how a generation ended (success with its
 * duration, failure with a reason, or an NSFW rejection), logo failures and logo result views, and
 * taps on the controls of the generation screen. Most calls take an
 * IGenerationEventsTracker.Feature that names the feature the event belongs to. None of the
 * methods suspend, so they can be called from any thread or coroutine.
 */
package org.cyridex.aiart.interactors.interactors.analytics

import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.generation.GenerationOptions

interface IGenerationAnalyticsInteractor {
    /**
     * timeSec is an Int, so it carries the duration in whole seconds.
     */
    fun trackGenerationSuccess(
        feature: IGenerationEventsTracker.Feature,
        timeSec: Int,
        options: GenerationOptions,
    )

    fun trackGenerationFailed(
        feature: IGenerationEventsTracker.Feature,
        reason: String,
        options: GenerationOptions,
    )

    fun trackLogoGenerationFailed(
        reason: String,
        styleId: String,
        prompt: String,
    )

    fun trackGenerationLogoResultViewed(
        uniqueId: String,
        style: String,
    )

    fun trackBtnGenerationClicked(
        feature: IGenerationEventsTracker.Feature,
        params: IInferParams,
        helpUsed: IGenerationEventsTracker.HelpUsed,
        imageGenderType: IGenerationEventsTracker.GenerateType.Image,
    )

    /**
     * Overload for the selfie flow: it takes IInferParams.Selfie and a nullable type instead of
     * the feature, help and image-type arguments.
     */
    fun trackBtnGenerationClicked(
        params: IInferParams.Selfie,
        type: String?,
    )

    fun trackNsfwException(
        feature: IGenerationEventsTracker.Feature,
        prompt: String,
        styleServerId: String,
    )

    fun trackBtnRandomFantasyClicked(feature: IGenerationEventsTracker.Feature)
    fun trackBtnImageToText()
    fun trackBtnReuseClicked()
    /**
     * Like, share and save each take the GenerationRequest message that the action applies to.
     */
    fun trackBtnLikeClicked(messageRequest: MessageItem.GenerationRequest)
    fun trackBtnShareClicked(messageRequest: MessageItem.GenerationRequest)
    fun trackBtnSaveClicked(messageRequest: MessageItem.GenerationRequest)
    fun trackOnPanelSmall()
    fun trackOnPanelFull()
    fun trackBtnAddMask()
    fun trackBtnRemoveMask()
    fun trackWatermarkClicked()
    fun trackResultScreenShown()
}
