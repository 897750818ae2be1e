/*
 * Passes navigation requests to the main tabs through two state flows: one names the tab to open
 * and one carries a follow-up action inside it. Requests are emitted from coroutines launched on a
 * Default scope, so they arrive asynchronously, while resets write the value directly. A value
 * stays until its reset sets it back to None, so a new collector still receives it.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MainTabActionInteractor : IMainTabActionInteractor {

    // Coroutines Scope
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * A StateFlow drops values equal to the current one, so requesting the same tab twice without
     * a reset gives no second update.
     */
    private val _action: MutableStateFlow<IMainTabActionInteractor.OpenTabAction> =
        MutableStateFlow(IMainTabActionInteractor.OpenTabAction.None)
    override val actionUpdates = _action.asStateFlow()

    private val _subAction: MutableStateFlow<IMainTabActionInteractor.SubAction> =
        MutableStateFlow(IMainTabActionInteractor.SubAction.None)
    override val subActionUpdates = _subAction.asStateFlow()

    private fun emitOpenAction(action: IMainTabActionInteractor.OpenTabAction) {
        scope.launch {
            _action.emit(action)
        }
    }

    private fun emitSubAction(action: IMainTabActionInteractor.SubAction) {
        scope.launch {
            _subAction.emit(action)
        }
    }

    override fun actionOpenAvatars() {
        emitOpenAction(IMainTabActionInteractor.OpenTabAction.Avatars)
    }

    override fun actionOpenGenerationInsertPrompt(
        prompt: String,
        styleId: String,
    ) {
        // These are two separate launches, so which flow updates first is not fixed.
        emitOpenAction(IMainTabActionInteractor.OpenTabAction.Generation)
        emitSubAction(IMainTabActionInteractor.SubAction.InsertPrompt(prompt, styleId))
    }

    override fun resetAction() {
        _action.value = IMainTabActionInteractor.OpenTabAction.None
    }

    override fun resetSubAction() {
        _subAction.value = IMainTabActionInteractor.SubAction.None
    }
}
