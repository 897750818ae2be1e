/*
 * Handles a generate click with valid parameters: logs a default image generation event, resets
 * the negative prompt to an empty SFW pack when the parameters are risky, then starts generation
 * and scrolls the messages down.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.dynamic.TagPackId

class OnBtnGenerateClickedAction(
    private val model: ChatPanelViewModel
) : (IInferParams.Generation) -> Unit {

    override fun invoke(params: IInferParams.Generation) {
        model.analyticsInteractor.trackBtnGenerationClicked(
            feature = IGenerationEventsTracker.Feature.CHAT,
            params = params,
            helpUsedForAnalysis = model.helpUsedForAnalysis,
            generateType = IGenerationEventsTracker.GenerateType.Image.Default
        )
        if (params.isRisky) {
            model.onUpdateNegativeInputPrompt(
                GenerateInputPrompt(
                    pack = TagPackId.sfw(),
                    value = ""
                )
            )
        }
        // If generation or messages is null its step is silently skipped; tracking and the prompt
        // reset still happen.
        model.generation?.doGeneration(params = params)
        model.messages?.doScrollToDown()
    }
}
