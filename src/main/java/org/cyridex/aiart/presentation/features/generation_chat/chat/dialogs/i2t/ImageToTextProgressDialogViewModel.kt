/*
 * Turns the image-to-text interactor's states into one-shot dialog events. Init launches the state
 * collector first and then installs options built from the argument's image. Each state is mapped
 * to a ProgressEventUi and emitted on eventUi. Both the Back button and onCleared reset the
 * interactor's options.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IImageToTextInteractor
import org.cyridex.aiart.interactors.interactors.IImageToTextInteractor.ImageToTextOptions
import org.cyridex.aiart.interactors.interactors.IImageToTextInteractor.State
import org.cyridex.aiart.models.ImageSource

class ImageToTextProgressDialogViewModel(
    args: ImageToTextArgs,
    private val imageToTextInteractor: IImageToTextInteractor
) : ViewModel() {

    private val state = imageToTextInteractor.state

    /**
     * No replay and no buffer: a state's event waits until something collects eventUi, and emit
     * waits until current collectors take it.
     */
    private val _eventUi = MutableSharedFlow<ProgressEventUi>()
    val eventUi = _eventUi.asSharedFlow()

    init {
        collectStates()
        installOptions(imageSource = args.imageSource)
    }

    private fun collectStates() {
        viewModelScope.launch {
            state.collect { uiState ->
                _eventUi.subscriptionCount.first { it > 0 }
                // Default and Loading both map to Loading. A state that matches none of the three
                // branches emits nothing.
                if (uiState == State.Default || uiState == State.Loading) {
                    _eventUi.emit(ProgressEventUi.Loading)
                } else if (uiState is State.Success) {
                    _eventUi.emit(ProgressEventUi.Success(uiState.result.text))
                } else if (uiState is State.Error) {
                    _eventUi.emit(ProgressEventUi.Error)
                }
            }
        }
    }

    private fun installOptions(imageSource: ImageSource) {
        imageToTextInteractor.installOptions(
            options = ImageToTextOptions(
                image = imageSource
            )
        )
    }

    fun onBtnBackClicked() {
        // Reset runs before Cancel is emitted. The emit runs in a coroutine because emit suspends
        // until current collectors take the event.
        imageToTextInteractor.resetOptions()
        viewModelScope.launch {
            _eventUi.emit(ProgressEventUi.Cancel)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        // Clearing also resets options, so the interactor is reset even when the dialog closes
        // without Back. After Back, the reset runs twice.
        imageToTextInteractor.resetOptions()
    }
}
