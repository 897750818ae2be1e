/*
 * Turns the avatar interactor's import states into dialog UI: progress counts become formatted
 * text in a state flow, and outcomes become one-off events on a shared flow. Collection starts in
 * init on viewModelScope and runs until the view model is cleared. The progress text always holds
 * the latest value, and each event waits for at least one subscriber before it is emitted.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.progress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor
import org.cyridex.aiart.models.resources.ResTextName
import timber.log.Timber

class CustomAvatarProgressViewModel(
    avatarInteractor: IAvatarsDataInteractor,
    resourcesInteractor: IResourcesInteractor,
) : ViewModel() {

    /**
     * Fetched once when the view model is built and reused for every progress update.
     */
    private val template = resourcesInteractor
        .getResourceText(ResTextName.PARAMETER_TWO_OF)

    private val importState = avatarInteractor.importState

    /**
     * Starts with empty text, so the dialog shows nothing until the first Progress state arrives.
     */
    private val _progressState = MutableStateFlow(CustomAvatarProgressModelUi())

    val progressState = _progressState
        .asStateFlow()

    /**
     * Built with default settings, so it has no replay and no buffer, and a subscriber that
     * arrives later never sees earlier events.
     */
    private val _eventUi = MutableSharedFlow<CustomAvatarProgressEventUi>()

    val eventUi = _eventUi.asSharedFlow()

    init {
        // Starts collecting as soon as the view model exists, which can be before the dialog
        // subscribes to either flow.
        collectImportStates()
    }

    private fun collectImportStates() {
        viewModelScope.launch {
            importState.collect { state ->
                Timber.d("$state")

                when (state) {
                    is IAvatarsDataInteractor.AvatarImportState.Progress -> {
                        // Replaces the whole model instead of copying the old one, since progress
                        // is its only field. With imported 3 and toImport 10, the template's two
                        // placeholders receive 3 and then 10.
                        _progressState.update {
                            CustomAvatarProgressModelUi(
                                progress = String.format(
                                    template,
                                    state.imported,
                                    state.toImport,
                                )
                            )
                        }
                    }

                    is IAvatarsDataInteractor.AvatarImportState.Success -> {
                        // Emitting suspends this collector, so later import states wait until the
                        // event is taken. It first waits for a collector, so an outcome reached
                        // while the dialog is stopped is not dropped.
                        _eventUi.subscriptionCount.first { it > 0 }
                        _eventUi.emit(
                            CustomAvatarProgressEventUi.NextStep(
                                packId = state.packId
                            )
                        )
                    }

                    // Uses the same wait-for-subscriber-then-emit step as the success branch, and
                    // the remaining outcomes below follow it too.
                    IAvatarsDataInteractor.AvatarImportState.NotEnoughPhoto.Single -> {
                        _eventUi.subscriptionCount.first { it > 0 }
                        _eventUi.emit(CustomAvatarProgressEventUi.NotEnoughPhoto.Single)
                    }

                    is IAvatarsDataInteractor.AvatarImportState.NotEnoughPhoto.Plural -> {
                        _eventUi.subscriptionCount.first { it > 0 }
                        _eventUi.emit(CustomAvatarProgressEventUi.NotEnoughPhoto.Plural(state.count))
                    }

                    is IAvatarsDataInteractor.AvatarImportState.Error.Small -> {
                        _eventUi.subscriptionCount.first { it > 0 }
                        _eventUi.emit(CustomAvatarProgressEventUi.Error(state.imageSource))
                    }

                    is IAvatarsDataInteractor.AvatarImportState.Error.Unknown,
                    IAvatarsDataInteractor.AvatarImportState.Nothing -> {
                    }
                }
            }
        }
    }
}
