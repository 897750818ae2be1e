/*
 * Contract holding a pending tab request and a pending in-tab request as state flows. Each has its
 * own reset call, and None means nothing is pending.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.flow.StateFlow

/**
 * Asks the main screen to open a tab, and the opened tab to do something once it is shown.
 */
interface IMainTabActionInteractor {

    sealed class OpenTabAction {
        object None : OpenTabAction()
        object Generation : OpenTabAction()
        object Avatars : OpenTabAction()
    }

    sealed class SubAction {
        object None : SubAction()
        data class InsertPrompt(val prompt: String, val styleId: String) : SubAction()
    }

    val actionUpdates: StateFlow<OpenTabAction>

    val subActionUpdates: StateFlow<SubAction>

    fun actionOpenAvatars()

    /**
     * Takes the prompt and the style id that InsertPrompt holds.
     */
    fun actionOpenGenerationInsertPrompt(
        prompt: String,
        styleId: String,
    )

    fun resetAction()

    fun resetSubAction()
}
