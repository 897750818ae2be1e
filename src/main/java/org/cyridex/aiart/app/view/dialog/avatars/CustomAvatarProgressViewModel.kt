/*
 * Turns the avatar interactor's import state stream into output for the progress dialog. At
 * construction, a coroutine starts collecting import states for the view model's lifetime. Each
 * Progress state replaces the text state with a two-argument resource template formatted with the
 * counts. Success is emitted as a NextStep event carrying the pack id, and Nothing changes neither
 * output.
 */
package org.cyridex.aiart.app.view.dialog.avatars

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.interactors.IAvatarsDataInteractor
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.repository.IResourcesRepository

class CustomAvatarProgressViewModel(
    avatarInteractor: IAvatarsDataInteractor,
    resourcesRepository: IResourcesRepository,
) : ViewModel() {

    /**
     * Read once at construction. Each Progress state fills it with imported and then toImport, for
     * example 3 and 10.
     */
    private val template = resourcesRepository.getResourceText(ResTextName.PARAMETER_TWO_OF)

    private val importState = avatarInteractor.importState

    private val _progressState = MutableStateFlow(CustomAvatarProgressModelUi())
    val progressState: StateFlow<CustomAvatarProgressModelUi> = _progressState.asStateFlow()

    /**
     * Has no replay or buffer, so an emit with no subscriber drops the event; emit suspends until
     * every current subscriber takes it.
     */
    private val _eventUi: MutableSharedFlow<CustomAvatarProgressEventUi> = MutableSharedFlow()
    val eventUi: SharedFlow<CustomAvatarProgressEventUi> = _eventUi.asSharedFlow()

    init {
        collectImportStates()
    }

    private fun collectImportStates() {
        // Collection runs one state at a time, so while a Success waits for a subscriber, later
        // import states are held until the event is delivered.
        viewModelScope.launch {
            importState.collect { state ->
                when (state) {
                    is IAvatarsDataInteractor.AvatarImportState.Progress -> {
                        _progressState.update {
                            CustomAvatarProgressModelUi(
                                template.format(
                                    state.imported, state.toImport,
                                ),
                            )
                        }
                    }

                    IAvatarsDataInteractor.AvatarImportState.Nothing -> {
                        // ignore
                    }

                    is IAvatarsDataInteractor.AvatarImportState.Success -> {
                        // Sent as an event, not stored in state, so a new collector never gets the
                        // step to the next screen a second time.
                        // Waits until a collector is present so the step is not dropped while the
                        // dialog is stopped.
                        _eventUi.subscriptionCount.first { it > 0 }
                        _eventUi.emit(CustomAvatarProgressEventUi.NextStep(state.packId))
                    }
                }
            }
        }
    }
}
