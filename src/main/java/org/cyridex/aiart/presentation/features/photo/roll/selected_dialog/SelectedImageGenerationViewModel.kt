/*
 * Turns a camera capture or a gallery pick into one published result for the screen. Both paths
 * check that the image decodes and that each side is at least MIN_SIDE pixels, then emit a success
 * typed by the destination in args, or an error, through imageSelectedResult. The camera path
 * needs getFileForTakePicture to run first so takePictureFileInfo holds the target file. Temporary
 * image files are deleted once, at construction.
 */
package org.cyridex.aiart.presentation.features.photo.roll.selected_dialog

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.ISelectedImageScreenInteractor
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.models.image.ImageFileDir
import org.cyridex.aiart.presentation.core.global_args.ImageSelectArgs

class SelectedImageGenerationViewModel(
    private val args: ImageSelectArgs,
    private val selectedImageScreenInteractor: ISelectedImageScreenInteractor,
    private val trackerAiArtEvents: IGenerationEventsTracker,
) : ViewModel() {

    /**
     * Null until the first pick finishes; each pick replaces the previous value instead of queuing
     * it.
     */
    private val _imageSelectedResult = MutableStateFlow<SelectImageResult?>(null)
    val imageSelectedResult: StateFlow<SelectImageResult?> = _imageSelectedResult.asStateFlow()

    /**
     * Set by getFileForTakePicture and read by startImportPhotoFromCamera; it is cleared only
     * after a camera image passes the checks.
     */
    var takePictureFileInfo: ISelectedImageScreenInteractor.TakePictureFileInfo? = null

    private val isSelected = AtomicBoolean(false)

    init {
        // Runs in viewModelScope, so a pick started right after construction is not ordered
        // against this cleanup.
        viewModelScope.launch {
            selectedImageScreenInteractor.deleteTemporaryImageFiles()
        }
    }

    private suspend fun emitErrorResult(errorType: SelectImageResult.ErrorType) {
        _imageSelectedResult.value = SelectImageResult.Error(errorType)
    }

    private suspend fun emitSuccessResult(path: String) {
        // Exhaustive over Destination, so a new destination does not compile until it gets its own
        // Success subtype here.
        val result = when (args.destination) {
            ImageSelectArgs.Destination.GENERATION -> SelectImageResult.Success.Generation(path)
            ImageSelectArgs.Destination.SELFIE -> SelectImageResult.Success.Selfie(path)
            ImageSelectArgs.Destination.BABY_MAKER -> SelectImageResult.Success.BabyMaker(path)
            ImageSelectArgs.Destination.REMOVE_OBJECTS -> SelectImageResult.Success.RemoveObjects(path)
        }
        _imageSelectedResult.value = result
    }

    //region take picture
    private fun takeCameraSelectedPicture(file: File) {
        viewModelScope.launch {
            val bitmapFromFile = selectedImageScreenInteractor.getBitmapFromFile(
                file = file.absoluteFile,
            )

            // A null bitmap means the file could not be decoded, for example when the camera wrote
            // nothing.
            if (bitmapFromFile == null) {
                emitErrorResult(SelectImageResult.ErrorType.SOME_ERROR)
                return@launch
            }

            // Both sides must pass: 24x1000 is accepted, 23x1000 is rejected.
            val isLargeEnough = bitmapFromFile.bitmap.width >= MIN_SIDE
                    && bitmapFromFile.bitmap.height >= MIN_SIDE

            if (!isLargeEnough) {
                emitErrorResult(SelectImageResult.ErrorType.IMAGE_TO_SMALL)
                trackerAiArtEvents.trackNotSupportedInputImage()
                return@launch
            }

            // A failed capture keeps the file info, so the same file can be checked again; after
            // success, another camera import does nothing until a new file is created.
            takePictureFileInfo = null
            isSelected.set(false)

            emitSuccessResult(file.absolutePath)
        }
    }
    //endregion

    //region import photo
    private fun takeGallerySelectedPicture(uri: Uri) {
        viewModelScope.launch {
            // The image is copied into a local file first, so the later checks and the emitted
            // path refer to that copy and not to the Uri.
            val file = selectedImageScreenInteractor.copyImageFromUri(
                uri = uri,
                byFileDir = ImageFileDir.FROM_GALLERY_BY_GENERATION_ARTS
            )

            // A null file means the copy failed, and the bitmap check is skipped.
            if (file == null) {
                emitErrorResult(SelectImageResult.ErrorType.SOME_ERROR)
                return@launch
            }

            val bitmapFromFile = selectedImageScreenInteractor.getBitmapFromFile(
                file = file.absoluteFile
            )

            if (bitmapFromFile == null) {
                emitErrorResult(SelectImageResult.ErrorType.SOME_ERROR)
                return@launch
            }

            val isLargeEnough = bitmapFromFile.bitmap.width >= MIN_SIDE
                    && bitmapFromFile.bitmap.height >= MIN_SIDE

            if (!isLargeEnough) {
                emitErrorResult(SelectImageResult.ErrorType.IMAGE_TO_SMALL)
                trackerAiArtEvents.trackNotSupportedInputImage()
                return@launch
            }

            isSelected.set(false)

            emitSuccessResult(file.absolutePath)
        }
    }
    //endregion

    fun getFileForTakePicture() {
        // Replaces any earlier file info without deleting its file.
        takePictureFileInfo = selectedImageScreenInteractor.createFileForTakePicture()
    }

    fun startImportPhotoFromCamera() {
        // Does nothing when no file was prepared or the last capture already succeeded.
        takePictureFileInfo?.let {
            takeCameraSelectedPicture(it.file)
        }
    }

    fun startImportPhotoFromGallery(uri: Uri) {
        takeGallerySelectedPicture(uri)
    }

    companion object {
        /**
         * Minimum width and height in pixels, inclusive.
         */
        private const val MIN_SIDE = 24
    }
}
