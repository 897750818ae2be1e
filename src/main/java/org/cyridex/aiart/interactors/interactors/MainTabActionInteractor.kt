/*
 * Relays tab-opening and in-tab requests to collectors through two flows. Open-tab actions go into
 * a StateFlow that holds the latest value until resetAction sets it back to None. Sub-actions go
 * into a SharedFlow with no replay, so only collectors active at the time of emission receive
 * them. Most emissions are launched on the io scope, so callers return at once.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.dynamic.StyleServerId
import kotlinx.coroutines.flow.MutableSharedFlow
import org.cyridex.aiart.interactors.interactors.IMainTabActionInteractor.OpenTabAction
import org.cyridex.aiart.interactors.interactors.IMainTabActionInteractor.SubAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio

internal class MainTabActionInteractor(private val scopesProvider: IScopesInteractorsProvider) :
    IMainTabActionInteractor {

    /**
     * Starts at None, so a new collector sees no pending tab request.
     */
    private val _action = MutableStateFlow<OpenTabAction>(OpenTabAction.None)
    override val actionUpdates: StateFlow<OpenTabAction> = _action.asStateFlow()
    private val _subAction = MutableSharedFlow<SubAction>()
    override val subActionUpdates: SharedFlow<SubAction> = _subAction.asSharedFlow()

    /**
     * StateFlow skips values equal to its current one, so opening the same tab twice without
     * resetAction in between notifies collectors only once.
     */
    private fun emitOpenAction(action: OpenTabAction) {
        scopesProvider.io.launch {
            _action.emit(action)
        }
    }

    override fun actionOpenGeneration() {
        emitOpenAction(OpenTabAction.Generation)
    }

    override fun actionOpenAvatars() {
        emitOpenAction(OpenTabAction.Avatars)
    }

    override fun actionOpenSelfie() {
        emitOpenAction(OpenTabAction.Selfie)
    }

    override fun resetAction() {
        // tryEmit on a MutableStateFlow always succeeds and runs right away on the caller's
        // thread. An open action still waiting in a launched coroutine can therefore land after
        // this reset.
        _action.tryEmit(OpenTabAction.None)
    }

    override fun resetSubAction() {
        // MutableSharedFlow() has no replay or buffer, so the reset is emitted on the io scope
        // and suspends until collectors receive it; with none collecting, this reset is dropped.
        emitSubAction(SubAction.None)
    }

    override fun actionGenerateImage() {
        scopesProvider.io.launch {
            _subAction.emit(SubAction.GenerateImage)
        }
    }

    override fun actionGenerationImageAvailable(isAvailable: Boolean) {
        scopesProvider.io.launch {
            _subAction.emit(SubAction.GenerateImageAvailable(isAvailable))
        }
    }

    override fun subActionInsertPromptFromApp(
        prompt: String,
        negativePrompt: String?,
        styleId: StyleServerId,
        aspectRatio: DynamicStyleAspectRatio,
    ) {
        emitSubAction(SubAction.InsertPrompt(prompt, negativePrompt, styleId, aspectRatio))
    }

    /**
     * With no buffer, emit suspends until every subscriber takes the value. Launching it keeps
     * callers from blocking.
     */
    private fun emitSubAction(action: SubAction) {
        scopesProvider.io.launch {
            _subAction.emit(action)
        }
    }
}
