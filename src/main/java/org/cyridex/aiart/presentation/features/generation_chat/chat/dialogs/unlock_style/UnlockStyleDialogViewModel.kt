/*
 * Backs the unlock-style dialog by tracking that the popup was shown, exposing a state that stays
 * Locked, and turning button taps into one-shot UI events. Each tap launches a coroutine in
 * viewModelScope that emits OpenLink or Cancel to whoever collects eventUi.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.unlock_style

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IUnlockStyleEventsTracker
import org.cyridex.aiart.interactors.interactors.ILinkInteractor

class UnlockStyleDialogViewModel(
    private val linkInteractor: ILinkInteractor,
    private val eventsTracker: IUnlockStyleEventsTracker,
) : ViewModel() {

    val stateUi: StateFlow<StateUi>

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until active collectors take it.
     */
    private val _events = MutableSharedFlow<EventUi>(replay = 0)
    val eventUi: SharedFlow<EventUi> = _events.asSharedFlow()

    init {
        // Runs once per ViewModel instance, so the shown event is tracked once, not on each view
        // recreation.
        eventsTracker.trackUnlockStylePopupShown()

        // flowOf emits a single Locked value, and Eagerly starts sharing at once, so stateUi reads
        // Locked from construction onward.
        stateUi = flowOf<StateUi>(StateUi.Locked())
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = StateUi.Locked(),
            )
    }

    fun onBtnSocialNetworkClicked() {
        viewModelScope.launch {
            eventsTracker.trackInstagramLinkTapped()

            val link = linkInteractor.tikTokLink
            _events.emit(EventUi.OpenLink(link))

            delay(DELAY_SIMULATE_LONG_WORK) // simulate some long work
        }
    }

    fun onCancelClicked() {
        viewModelScope.launch {
            _events.emit(EventUi.Cancel)
        }
    }

    companion object {
        private const val DELAY_SIMULATE_LONG_WORK = 5000L
    }
}
