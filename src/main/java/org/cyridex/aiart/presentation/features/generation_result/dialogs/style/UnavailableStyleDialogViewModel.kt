/*
 * Keeps the dialog's state and its one-off events. stateUi exposes a flow seeded with a default
 * StateUi that nothing here changes. onCancelClicked sends Cancel through eventUi.
 */
package org.cyridex.aiart.presentation.features.generation_result.dialogs.style

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UnavailableStyleDialogViewModel() : ViewModel() {

    val stateUi: StateFlow<StateUi> = MutableStateFlow(StateUi()).asStateFlow()

    private val _events = MutableSharedFlow<EventUi>()
    val eventUi: SharedFlow<EventUi> = _events.asSharedFlow()

    fun onCancelClicked() {
        // With no replay, emit drops the event when nothing is collecting and otherwise suspends
        // until collectors receive it, so it runs in viewModelScope.
        viewModelScope.launch {
            _events.emit(EventUi.Cancel)
        }
    }

}
