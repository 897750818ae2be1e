/*
 * Holds a single cross-screen action in a state flow that screens sharing this view model can
 * observe. Each on-method posts one action, carrying its ids or prompt arguments, and resetAction
 * sets the state back to Nothing.
 */
package org.cyridex.aiart.presentation.core.navigation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseViewModel
import unnamed.GenerationChatArg

class SharedControlViewModel : BaseViewModel() {

    /**
     * The flow starts at Nothing, so a new collector sees no pending action until one is posted.
     */
    private val _crossScreenAction: MutableStateFlow<CrossScreenAction> = MutableStateFlow(CrossScreenAction.Nothing)
    val crossScreenAction: StateFlow<CrossScreenAction> = _crossScreenAction.asStateFlow()

    /**
     * Like the other on-methods, this emits inside viewModelScope, so nothing is emitted once that
     * scope has been cancelled.
     */
    fun onDoUsePrompt(promptArgs: GenerationChatArg.InsertPrompt) {
        viewModelScope.launch {
            _crossScreenAction.emit(CrossScreenAction.UseThisPrompt(promptArgs))
        }
    }

    fun onOpenAvatarsScreen() {
        viewModelScope.launch {
            _crossScreenAction.emit(CrossScreenAction.OpenAvatarsScreen)
        }
    }

    fun onOpenAvatarsStyle(exampleId: String) {
        viewModelScope.launch {
            _crossScreenAction.emit(CrossScreenAction.OpenSelectedAvatarsStyle(exampleId))
        }
    }

    fun onOpenAllSelfies() {
        viewModelScope.launch {
            _crossScreenAction.emit(CrossScreenAction.OpenAllSelfies)
        }
    }

    fun onOpenAllSelfiesCategory(categoryId: String) {
        viewModelScope.launch {
            _crossScreenAction.emit(CrossScreenAction.OpenAllSelfiesCategory(categoryId))
        }
    }

    fun onOpenSelectedSelfie(categoryId: String, selfieId: String) {
        viewModelScope.launch {
            _crossScreenAction.emit(CrossScreenAction.OpenSelectedSelfie(categoryId, selfieId))
        }
    }

    /**
     * A state flow drops a value equal to the current one, so the same action posted twice in a
     * row reaches collectors only once unless this runs between the two posts.
     */
    fun resetAction() {
        viewModelScope.launch {
            _crossScreenAction.emit(CrossScreenAction.Nothing)
        }
    }
}
