/*
 * Keeps an undo/redo history of locally stored images for an object-removal editor and exposes it
 * to the UI as screen, brush-size and error state flows. The history starts with the input image
 * once the interactor prepares it. Each successful removal appends a new image and makes it
 * current. Undo, redo and the "original" button only change which entry is shown. Errors are
 * mapped to message resources, and "next" hands the current entry's path to the result screen.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects.editing

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IImageRemoveObjectsScreenInteractor
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.error.InternetConnectionException
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.ImageRemoveObjectsArgs
import org.cyridex.aiart.presentation.core.providers.IDispatchersPresentationProvider
import org.cyridex.aiart.presentation.features.image_remove_objects.R
import org.cyridex.aiart.presentation.features.image_remove_objects.result.RemoveObjectsResultArgs

class ImageRemoveObjectsViewModel(
    args: ImageRemoveObjectsArgs,
    private val dispatcherProvider: IDispatchersPresentationProvider,
    private val imageRemoveObjectsScreenInteractor: IImageRemoveObjectsScreenInteractor,
) : BaseViewModel() {
    /**
     * Position in results of the image currently shown and edited. Undo and redo move it, and
     * addToResults points it at the last entry.
     */
    private var index: Int = 0
    /**
     * Starts empty, so buildState returns Loading until the init call succeeds. Entry 0 is the
     * prepared input image.
     */
    private var results: MutableList<ImageSource.Local> = mutableListOf()

    private val _screenStateUi: MutableStateFlow<ScreenStateUi> = MutableStateFlow(ScreenStateUi.Undefined)
    internal val screenStateUi: StateFlow<ScreenStateUi> = _screenStateUi.asStateFlow()

    private val _brushSize: MutableStateFlow<Int> = MutableStateFlow(DEFAULT_BRUSH_SIZE)
    internal val brushSize: StateFlow<Int> = _brushSize.asStateFlow()

    private val _errorStateUi: MutableStateFlow<ErrorStateUi> = MutableStateFlow(ErrorStateUi.Undefined)
    internal val errorStateUi: StateFlow<ErrorStateUi> = _errorStateUi.asStateFlow()

    /**
     * Only a Local input is prepared; any other source leaves the screen state at Undefined. On
     * success the image becomes entry 0, and index is already 0.
     */
    init {
        val inputImage = args.inputImage
        if (inputImage is ImageSource.Local) {
            val firstImage = inputImage
            viewModelScope.launch(dispatcherProvider.io) {
                imageRemoveObjectsScreenInteractor
                    .doInitSelectedImage(firstImage)
                    .onSuccess {
                        results.add(it)
                        updateScreenState()
                    }
                    .onFailure { errorProcessing(it) }
            }
        }
    }

    /**
     * Drops redo entries beyond index before appending. Example: 4 entries with index 1 after two
     * undos; subList(0, 2) keeps entries 0 and 1, the new item becomes entry 2, and index becomes
     * 2.
     */
    private fun addToResults(resultItem: ImageSource.Local) {
        if (index != results.size - 1) {
            results = results.subList(0, index + 1)
        }

        results.add(resultItem)
        index = results.size - 1
    }

    /**
     * Example: with 3 entries, index 1 enables both undo and redo, while index 2 disables redo.
     */
    private fun buildState(
        index: Int,
        disableAll: Boolean = false,
    ): ScreenStateUi {
        if (results.isEmpty()) return ScreenStateUi.Loading

        // Used while the original is shown, so neither history button can change index meanwhile.
        if (disableAll) {
            return ScreenStateUi.Success(
                currentImage = results[index],
                redoEnabled = false,
                undoEnabled = false,
            )
        }

        return ScreenStateUi.Success(
            currentImage = results[index],
            redoEnabled = index < results.size - 1,
            undoEnabled = index > 0,
        )
    }

    /**
     * Rebuilding the state afterwards replaces the Loading set by onMaskReadyDoRemoveObjects with
     * the current image again.
     */
    private fun errorProcessing(throwable: Throwable) {
        throwable.printStackTrace()

        if (throwable is InternetConnectionException) {
            _errorStateUi.value = ErrorStateUi.Message(
                messageResId = R.string.error_no_internet_connection_text,
            )
        } else {
            _errorStateUi.value = ErrorStateUi.Message(
                messageResId = R.string.remove_objects_toast_message_oops,
            )
        }

        updateScreenState()
    }

    /**
     * Null while results is empty, for example before init succeeds or after it fails, so callers
     * stop early.
     */
    private fun getImageForRemovingObjects(): ImageSource.Local? {
        return results.getOrNull(index)
    }

    private fun updateScreenState() {
        _screenStateUi.value = buildState(index)
    }

    /**
     * Asks for confirmation first; onBackPressedForcibly performs the base back handling without
     * the dialog.
     */
    override fun onBackPressed() {
        showAlertMessageDialog(AlertMessageUi.RemoveObjectsLostProgress)
    }

    fun onBackPressedForcibly() {
        super.onBackPressed()
    }

    fun onBtnNextClicked() {
        viewModelScope.launch(dispatcherProvider.io) {
            val imageIn = getImageForRemovingObjects() ?: return@launch

            imageRemoveObjectsScreenInteractor.doTrackRemoveObjectsFinalizedEvent()

            // Passes the entry at index, which after an undo is not the newest result.
            navigateTo(
                action = R.id.action_imageRemoveObjectsFragment_to_removeObjectsResultFragment,
                args = RemoveObjectsResultArgs.buildArgs(imageIn.localPath),
                popUpToId = R.id.mainFragment,
            )
        }
    }

    fun onBtnOriginalPressed() {
        // Shows entry 0 while the button is held; releasing it restores the entry at index.
        _screenStateUi.value = buildState(0, disableAll = true)
    }

    fun onBtnOriginalReleased() {
        _screenStateUi.value = buildState(index)
    }

    fun onBtnRedoClicked() {
        // Already at the newest entry, so there is nothing to redo.
        if (index >= results.size - 1) return
        index++

        updateScreenState()
    }

    fun onBtnUndoClicked() {
        // Already at entry 0, so there is nothing to undo.
        if (index <= 0) return
        index--

        updateScreenState()
    }

    fun onErrorDismiss() {
        _errorStateUi.value = ErrorStateUi.Undefined
    }

    /**
     * Removal works on the entry at index, so after an undo it starts from that earlier image and
     * discards the redo entries.
     */
    fun onMaskReadyDoRemoveObjects(
        bitmapMask: Bitmap,
        shapes: List<ImageEditorShape>,
    ) {
        viewModelScope.launch(dispatcherProvider.io) {
            val imageIn = getImageForRemovingObjects() ?: return@launch

            _screenStateUi.value = ScreenStateUi.Loading

            imageRemoveObjectsScreenInteractor
                .doRemoveObjects(
                    image = imageIn,
                    bitmapMask = bitmapMask,
                    shapes = shapes,
                )
                .onSuccess {
                    addToResults(it)
                    updateScreenState()
                }
                .onFailure { errorProcessing(it) }
        }
    }

    /**
     * Stored as given, with no range check here.
     */
    fun onSliderValueUpdate(value: Int) {
        _brushSize.value = value
    }

    private companion object {
        const val DEFAULT_BRUSH_SIZE = 50
    }
}
