/*
 * Declares how callers ask the main screen to open a tab or run an action inside it, and how
 * observers receive those requests. Tab requests and in-tab subactions travel on two separate
 * shared flows. Each flow has its own reset method, so one kind of request can be cleared without
 * touching the other.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.SharedFlow
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.StyleServerId

interface IMainTabActionInteractor {

    sealed class OpenTabAction {
        data object Generation : OpenTabAction()
        data object Selfie : OpenTabAction()
        data object Avatars : OpenTabAction()
        /**
         * Neutral value meaning no tab needs to be opened.
         */
        data object None : OpenTabAction()
    }

    sealed interface SubAction {
        data object None : SubAction
        data object GenerateImage : SubAction
        data class GenerateImageAvailable(val isAvailable: Boolean) : SubAction
        /**
         * Carries what is needed to fill the generation input: the prompt text, an optional
         * negative prompt, a style id and an aspect ratio.
         */
        data class InsertPrompt(
            val prompt: String,
            val negativePrompt: String?,
            val styleId: StyleServerId,
            val aspectRatio: DynamicStyleAspectRatio,
        ) : SubAction
    }

    val actionUpdates: SharedFlow<OpenTabAction>
    val subActionUpdates: SharedFlow<SubAction>

    fun resetAction()
    fun resetSubAction()

    fun actionOpenGeneration()
    fun actionGenerateImage()
    fun actionGenerationImageAvailable(isAvailable: Boolean)
    fun actionOpenSelfie()
    fun actionOpenAvatars()

    fun subActionInsertPromptFromApp(
        prompt: String,
        negativePrompt: String?,
        styleId: StyleServerId,
        aspectRatio: DynamicStyleAspectRatio,
    )
}
