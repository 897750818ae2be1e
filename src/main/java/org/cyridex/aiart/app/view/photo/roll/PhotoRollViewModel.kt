/*
 * Drives a photo picker screen: it loads gallery images once at creation, shows them in a list
 * that starts with an add-image entry, and switches between a gallery state and a crop state.
 * Picking a gallery item or a camera image checks its size, copies it into an app directory, and
 * enters the crop state with the copy's path. Pressing next in the crop state scales the crop
 * rectangle from the loaded preview to the original image and returns it to the previous screen as
 * a DynamicImage. An atomic flag blocks a second gallery pick until an alert or a back press
 * clears it.
 */
package org.cyridex.aiart.app.view.photo.roll

import android.graphics.Rect
import android.util.Size

import androidx.lifecycle.viewModelScope

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import org.cyridex.aiart.app.analytics.trackers.IAiArtEventsTracker
import org.cyridex.aiart.app.data.datasources.local.files.ImageFileDir
import org.cyridex.aiart.app.data.model.CropRegion
import org.cyridex.aiart.app.data.model.DynamicImage
import org.cyridex.aiart.app.data.model.GalleryImage
import org.cyridex.aiart.app.data.repository.IGalleryRepository
import org.cyridex.aiart.app.data.utils.IImageSizeUtils
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.navigation.SettingsAction
import org.cyridex.aiart.app.repository.IImageRepository
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.presentation.uikit.util.minSide
import org.cyridex.aiart.app.view.util.toImageUi

class PhotoRollViewModel(
    private val galleryRepository: IGalleryRepository,
    private val imageRepository: IImageRepository,
    private val imageSizeUtils: IImageSizeUtils,
    private val trackerAiArtEvents: IAiArtEventsTracker,
) : BaseViewModel() {

    /**
     * Holds only the gallery images, without the add-image entry; onItemClicked indexes this list
     * directly, and an index outside its range throws.
     */
    private val imagesCache = MutableStateFlow(emptyList<GalleryImage>())

    private val _inputImagesUi = MutableStateFlow(emptyList<InputImageUi>())
    val inputImagesUi = _inputImagesUi.asStateFlow()

    /**
     * Starts in GalleryState and becomes CropImageState only after a copy succeeds; onBackPressed
     * and onBtnNextClicked read the current value to decide what to do.
     */
    private val _sateUi = MutableStateFlow<StateUi>(StateUi.GalleryState())
    val stateUi = _sateUi.asSharedFlow()

    /**
     * Set by the first gallery click and cleared by showAlertMessage or by going back from the
     * crop state; the camera path neither reads nor sets it.
     */
    private val isSelected = AtomicBoolean(false)

    init {
        collectImages()
    }

    /**
     * The add-image entry is always at position 0, so this list is one entry longer than the
     * images passed in.
     */
    private fun buildInputImagesList(images: List<GalleryImage>): List<InputImageUi> {
        return buildList {
            add(InputImageUi.AddImage)
            addAll(images.map(::toUi))
        }
    }

    private fun collectImages() {
        viewModelScope.launch {
            val initialNoDirId = NO_DIR
            // Runs once, from init; the list is not reloaded later.
            val images = galleryRepository.getImages(initialNoDirId)

            imagesCache.value = images
            _inputImagesUi.emit(buildInputImagesList(images))
        }
    }

    /**
     * Clears the selection flag so the user can pick again after a rejected or failed image.
     */
    internal fun showAlertMessage(ui: AlertMessageUi) {
        showAlert(ui)
        isSelected.set(false)
    }

    private enum class FileSourceDir {
        FROM_CAMERA_BY_GENERATION_ARTS,
        FROM_GALLERY_BY_GENERATION_ARTS,
    }

    /**
     * Both sides must be at least MIN_SIDE, so a 20x100 image is rejected here before any copy
     * starts.
     */
    private fun takeSelectedPicture(image: GalleryImage, dir: FileSourceDir) {
        if ((image.width < MIN_SIDE) || (image.height < MIN_SIDE)) {
            showAlertMessage(AlertMessageUi.ImageToSmall)

            trackerAiArtEvents.trackNotSupportedInputImage()
            return
        }

        viewModelScope.launch {
            val copiedImageFile = imageRepository.copyImageFromUri(
                uri = image.uri,
                byFileDir = when (dir) {
                    FileSourceDir.FROM_CAMERA_BY_GENERATION_ARTS -> ImageFileDir.FROM_CAMERA_BY_GENERATION_ARTS
                    FileSourceDir.FROM_GALLERY_BY_GENERATION_ARTS -> ImageFileDir.FROM_GALLERY_BY_GENERATION_ARTS
                },
            )
            // A failed copy leaves the state in the gallery and frees the selection.
            if (copiedImageFile == null) {
                showAlertMessage(AlertMessageUi.SomeError)
                return@launch
            }

            val image = CropImage(
                filePath = copiedImageFile.absolutePath,
                minSidePx = MIN_SIDE,
            )
            _sateUi.emit(StateUi.CropImageState(image))
        }
    }

    private fun toDomain(rect: Rect) = CropRegion(rect.left, rect.top, rect.right, rect.bottom)

    private fun toUi(image: GalleryImage) = InputImageUi.Item(
        image = image.uri.toImageUi(),
    )

    override fun onBackPressed() {
        // In the gallery state, back is handled by the base class; in the crop state it returns to
        // the gallery and allows a new pick.
        if (_sateUi.value is StateUi.GalleryState) {
            super.onBackPressed()
        } else {
            isSelected.set(false)

            _sateUi.value = StateUi.GalleryState()
        }
    }

    // region --- PROCESS USER INTENTS
    fun onBtnNextClicked(
        loadedImageSize: Size,
        cropRegion: Rect,
    ) {
        val state = _sateUi.value as? StateUi.CropImageState
        // Does nothing unless the screen is in the crop state.
        val image = state?.cropImage ?: return

        val originalImageSize = imageSizeUtils.getImageSize(image.filePath)
        // Rect fields are Int, so the factor is computed as a Float and each scaled edge is
        // converted back to Int. With an original min side of 750 and a loaded min side of 500,
        // the result is 1.5.
        val scaleFactor = originalImageSize.minSide.toFloat() / loadedImageSize.minSide

        // Works on a copy so the caller's Rect is left unchanged.
        val cropRegion = Rect(cropRegion)
        cropRegion.apply {
            // toInt truncates, so with factor 1.5 an edge of 101 becomes 151, not 152.
            top = (top * scaleFactor).toInt()
            left = (left * scaleFactor).toInt()
            right = (right * scaleFactor).toInt()
            bottom = (bottom * scaleFactor).toInt()
        }

        val newImage = DynamicImage(
            serverIdName = "user_image",
            previewPath = image.filePath,
            sortIndex = 0,
            cropRegion = toDomain(cropRegion),
        )

        navigateBackWithResult(
            fragmentResultKey = FragmentResult.Key.PhotoSelected,
            result = newImage,
        )
    }

    fun onCameraImageDetect(imageGallery: GalleryImage) {
        takeSelectedPicture(imageGallery, FileSourceDir.FROM_CAMERA_BY_GENERATION_ARTS)
    }

    fun onItemClicked(index: Int) {
        // getAndSet lets only the first click through; later clicks are ignored until the flag is
        // cleared.
        if (isSelected.getAndSet(true)) return

        takeSelectedPicture(imagesCache.value[index], FileSourceDir.FROM_GALLERY_BY_GENERATION_ARTS)
    }

    fun openAppSettings() {
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }
    // endregion

    companion object {
        /**
         * Passed to getImages as the directory id for the initial load.
         */
        private const val NO_DIR = -1L
        /**
         * Smallest allowed width and height in pixels, also passed to the crop screen as its
         * minimum side.
         */
        private const val MIN_SIDE = 24
    }
}
