/*
 * Runs a reused request's generation: tracks it as an SFW retry image generation, then starts
 * generation and scrolls down. Unlike the generate-click action, it never resets the negative
 * prompt for risky parameters.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.models.IInferParams

class OnReceiveReuseGenerationAction(
    private val model: ChatPanelViewModel
) : (IInferParams.Generation) -> Unit {

    override fun invoke(params: IInferParams.Generation) {
        model.analyticsInteractor.trackBtnGenerationClicked(
            feature = IGenerationEventsTracker.Feature.CHAT,
            params = params,
            helpUsedForAnalysis = model.helpUsedForAnalysis,
            generateType = IGenerationEventsTracker.GenerateType.Image.SfwRetry
        )
        model.generation?.doGeneration(params = params)
        model.messages?.doScrollToDown()
    }
}
