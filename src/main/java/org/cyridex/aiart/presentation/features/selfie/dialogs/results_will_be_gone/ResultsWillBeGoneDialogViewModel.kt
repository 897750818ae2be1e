/*
 * Holds the state and one-off events of a dialog that lists result images. The args are mapped
 * once, at construction, into a ScreenStateUi built from each result's file path, and nothing here
 * changes that state afterwards. Each click handler launches a coroutine in viewModelScope that
 * emits an event on eventsUi for the screen to collect.
 */
package org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi

class ResultsWillBeGoneDialogViewModel(
    args: ResultsWillBeGoneArgs,
) : ViewModel() {

    private val _screenStateUi: MutableStateFlow<ScreenStateUi> = MutableStateFlow(value = args.toModelUi())
    internal val screenStateUi: StateFlow<ScreenStateUi> = _screenStateUi.asStateFlow()

    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until current collectors take it.
     */
    private val _eventsUi: MutableSharedFlow<EventUi> = MutableSharedFlow()
    internal val eventsUi: SharedFlow<EventUi> = _eventsUi.asSharedFlow()

    private fun emitUiEvent(event: EventUi) {
        viewModelScope.launch { _eventsUi.emit(event) }
    }

    private fun ResultsWillBeGoneArgs.toModelUi(): ScreenStateUi =
        ScreenStateUi(results = this.results.map { it.filePath.toImageLocalUi() })

    fun onBtnTryFreeClicked() {
        emitUiEvent(event = EventUi.TryFree)
    }

    fun onCancelClicked() {
        emitUiEvent(event = EventUi.Cancel)
    }
}
