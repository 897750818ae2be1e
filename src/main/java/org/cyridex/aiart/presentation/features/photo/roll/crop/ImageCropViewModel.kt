/*
 * Loads the image at the path given in the arguments, lets the user crop it, and saves the result
 * in the form the crop type needs. On creation, three coroutines start. One loads the bitmap on
 * the default dispatcher and publishes it with the output side length. One mirrors the stored
 * default gender into the segment-control state. One derives the action button state. A click only
 * raises cropState; the cropped bitmap comes back through onCropSuccess, which saves it through
 * the matching interactor call and then navigates forward or back with a typed result. A save that
 * returns no file ends without navigation.
 */
package org.cyridex.aiart.presentation.features.photo.roll.crop

import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.IImageCropScreenInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.BabyMakerImage
import org.cyridex.aiart.models.GenerationImage
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.ImageCropType
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.SelfieImage
import org.cyridex.aiart.models.dynamic.DynamicImage
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.ImageCropArgs
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.photo.R
import org.cyridex.aiart.presentation.features.photo.roll.BtnStateUi
import org.cyridex.aiart.presentation.features.photo.roll.CropParams
import org.cyridex.aiart.presentation.features.photo.roll.ImageStateUi
import org.cyridex.aiart.presentation.features.photo.roll.SegmentControlState
import org.cyridex.aiart.presentation.features.photo.roll.SegmentedButtonUi
import org.cyridex.aiart.presentation.features.photo.roll.managers.IDownloadBitmapManager
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import unnamed.GenerationChatArg

/**
 * Every screen state is a private MutableStateFlow exposed read-only, so only this class can
 * change it.
 */
class ImageCropViewModel(
    private val args: ImageCropArgs,
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val imageCropInteractor: IImageCropScreenInteractor,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val downloadBitmapManger: IDownloadBitmapManager,
    tracker: IGenerationEventsTracker,
) : BaseViewModel() {

    /**
     * Starts as WOMAN and is overwritten by each defaultGender emission; a selfie crop that
     * finishes before the first emission is saved with WOMAN.
     */
    private var selectedGenderType: GenderType = GenderType.WOMAN

    private val _inputImageState = MutableStateFlow<ImageStateUi>(ImageStateUi.Undefined)
    internal val inputImageState = _inputImageState.asStateFlow()

    private val _segmentControlState = MutableStateFlow(
        SegmentControlState(
            buttons = listOf(),
            isVisible = false,
        )
    )
    internal val segmentControlState = _segmentControlState.asStateFlow()

    /**
     * Built from selectedGenderType at construction, so it must stay declared after that field; it
     * shows the woman segment until defaultGender emits.
     */
    private val _selectedSegmentState: MutableStateFlow<SegmentedButtonUi> =
        MutableStateFlow(
            value = selectedGenderType.toUi()
        )
    internal val selectedGenderState = _selectedSegmentState.asStateFlow()

    /**
     * Stays NotAvailable until collectBtnGenerationState emits.
     */
    private val _btnState: MutableStateFlow<BtnStateUi> = MutableStateFlow(BtnStateUi.NotAvailable())
    internal val btnState = _btnState.asStateFlow()

    /**
     * True means a crop has been requested and not yet delivered; only onCropSuccess lowers it.
     */
    private val _cropState = MutableStateFlow(false)
    internal val cropState = _cropState.asStateFlow()

    /**
     * The tracker event fires once per view model, whatever the crop type.
     */
    init {
        collectImage()
        collectSelectedGenderType()
        collectBtnGenerationState()

        tracker.trackImageSelfieSelected()
    }

    private fun GenderType.toUi(): SegmentedButtonUi {
        return when (this) {
            GenderType.WOMAN -> SegmentedButtonUi(
                genderType = SegmentedButtonUi.GenderType.WOMAN,
                imageRes = R.drawable.ic_feminine,
                title = toTextUi(R.string.selfie_femine),
            )

            GenderType.MAN -> SegmentedButtonUi(
                genderType = SegmentedButtonUi.GenderType.MAN,
                imageRes = R.drawable.ic_masculine,
                title = toTextUi(R.string.selfie_masculine),
            )
        }
    }

    /**
     * Keeps the array order, so the segment buttons follow the order of GenderType.entries.
     */
    private fun Array<GenderType>.toUi(): List<SegmentedButtonUi> {
        val result = ArrayList<SegmentedButtonUi>(size)

        for (i in this) {
            result.add(i.toUi())
        }

        return result
    }

    /**
     * Non-selfie types get one fixed "next" button and the coroutine ends. Selfie keeps collecting
     * availability for the view model's lifetime, re-mapping every emission. Availability with ads
     * gets its own button state, and not available disables the button.
     */
    private fun collectBtnGenerationState() {
        viewModelScope.launch {
            when (args.imageCropType) {
                is ImageCropType.RemoveObjects,
                is ImageCropType.BabyMaker,
                is ImageCropType.Generation,
                    -> {
                    _btnState.emit(BtnStateUi.Available(toTextUi(R.string.btn_next)))
                }

                is ImageCropType.Selfie -> {
                    generationAvailableInteractor.availabilityFlow.collect {
                        when (it) {
                            is Availability.AvailableByPrem,
                            is Availability.AvailableWithoutAds,
                            is Availability.AvailableWithOneSpecialGeneration,
                                -> BtnStateUi.Available(toTextUi(R.string.btn_create))

                            is Availability.AvailableWithAds -> BtnStateUi.AvailableWithAds()

                            is Availability.NotAvailable -> BtnStateUi.NotAvailable()
                        }.run {
                            _btnState.emit(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * If the download returns null, the image state stays Undefined, and any later onCropSuccess
     * saves nothing.
     */
    private fun collectImage() {
        viewModelScope.launch(dispatchersProvider.default) {
            val bitmap = downloadBitmapManger.downloadBitmapByPath(args.imagePath) ?: return@launch

            // Side length the cropped image is saved with, depending on the crop type
            val size = when (val type = args.imageCropType) {
                is ImageCropType.Selfie -> type.inputImageSize
                is ImageCropType.Generation,
                is ImageCropType.BabyMaker,
                    -> REQUIRED_IMAGE_SIDE_BY_GENERATION

                is ImageCropType.RemoveObjects -> REQUIRED_IMAGE_SIDE_BY_REMOVE_OBJECTS
            }

            _inputImageState.emit(ImageStateUi.Loaded(CropParams(size, bitmap)))
        }
    }

    private fun collectSelectedGenderType() {
        viewModelScope.launch {
            // Each emission rebuilds the whole control with both genders. It is visible only for a
            // Selfie crop whose isAvailableGender is true; every other crop type hides it.
            generationDataInteractor.defaultGender.collect {
                selectedGenderType = it

                _segmentControlState.emit(
                    SegmentControlState(
                        buttons = GenderType.entries
                            .toTypedArray()
                            .toUi(),
                        isVisible = (args.imageCropType as? ImageCropType.Selfie)?.isAvailableGender == true,
                    )
                )

                // Emitted after selectedGenderType is updated, so the highlighted segment and the
                // gender used for saving agree.
                _selectedSegmentState.emit(it.toUi())
            }
        }
    }

    internal fun onBtnNextClicked() {
        // Only raises the flag; the crop itself happens outside this class and returns through
        // onCropSuccess.
        _cropState.value = true
    }

    internal fun onCropSuccess(imageBitmap: androidx.compose.ui.graphics.ImageBitmap) {
        // Cleared before the loaded check, so a pending request is reset even when no image was
        // loaded.
        _cropState.value = false

        if (_inputImageState.value is ImageStateUi.Undefined) return

        when (val value = _inputImageState.value) {
            is ImageStateUi.Loaded -> {
                // Saving runs in viewModelScope, so clearing the view model cancels a save still
                // in progress, together with its navigation.
                viewModelScope.launch {
                    // Selfie passes the gender selected at this moment and its own size; BabyMaker
                    // passes its slot position; RemoveObjects shares the generation path.
                    when (val type = args.imageCropType) {
                        is ImageCropType.Selfie -> {
                            doCropBySelfie(imageBitmap, selectedGenderType, type.inputImageSize)
                        }

                        is ImageCropType.BabyMaker -> {
                            doCropByBabyMaker(imageBitmap, type.position)
                        }

                        is ImageCropType.RemoveObjects,
                        is ImageCropType.Generation
                            -> {
                            doCropByGeneration(imageBitmap)
                        }
                    }
                }
            }

            ImageStateUi.Undefined -> Unit
        }
    }

    /**
     * Only writes the preference; selectedGenderType and the segment state here change when
     * defaultGender next emits.
     */
    internal fun onUpdateGenderToWoman() {
        generationDataInteractor.setDefaultGender(GenderType.WOMAN)
    }

    internal fun onUpdateGenderToMan() {
        generationDataInteractor.setDefaultGender(GenderType.MAN)
    }

    /**
     * Both destinations wrap the saved file's path in a GenerationImage with isEditMode false.
     * GENERATION opens the chat screen with it under the "args" key, also passing
     * R.id.mainFragment. BACK_WITH_RESULT returns it under the ImageCrop result key.
     */
    private suspend fun doCropByGeneration(bitmap: androidx.compose.ui.graphics.ImageBitmap) {
        val image = ImageBitmap(bitmap.asAndroidBitmap())

        // A null file means the save failed, and the screen stays open.
        val file = imageCropInteractor.doSaveImageForGeneration(image) ?: return

        when (args.destination) {
            ImageCropArgs.Destination.GENERATION -> {
                navigateTo(
                    R.id.action_imageCropFragment_to_generationChatFragment,
                    bundleOf(
                        "args" to GenerationChatArg(
                            inputImage = GenerationImage(
                                cropImage = DynamicImage.userImage(file.path),
                                isEditMode = false,
                            )
                        )
                    ),
                    R.id.mainFragment,
                )
            }

            ImageCropArgs.Destination.BACK_WITH_RESULT -> {
                navigateBackWithResult(
                    fragmentResultKey = FragmentResult.Key.ImageCrop,
                    result = GenerationImage(
                        cropImage = DynamicImage.userImage(file.path),
                        isEditMode = false,
                    )
                )
            }
        }
    }

    /**
     * The position from the crop type is returned unchanged, so the receiver of the result knows
     * which slot the image fills.
     */
    private suspend fun doCropByBabyMaker(
        bitmap: androidx.compose.ui.graphics.ImageBitmap,
        position: Int,
    ) {
        val image = ImageBitmap(bitmap.asAndroidBitmap())

        // Returns without navigating when nothing was saved.
        val file = imageCropInteractor.doSaveImageForBabyMaker(image) ?: return

        navigateBackWithResult(
            fragmentResultKey = FragmentResult.Key.ImageCrop,
            result = BabyMakerImage(
                cropImage = DynamicImage.userImage(file.path),
                position = position,
            )
        )
    }

    /**
     * The result carries the file path twice: path for the displayable image and absolutePath for
     * the local source, plus the gender passed in by the caller.
     */
    private suspend fun doCropBySelfie(
        bitmap: androidx.compose.ui.graphics.ImageBitmap,
        type: GenderType,
        inputImageSize: Int,
    ) {
        val image = ImageBitmap(bitmap.asAndroidBitmap())

        // The selfie save gets the size from the crop type, the same value collectImage used for
        // the crop parameters.
        val file = imageCropInteractor.doSaveImageForSelfie(image, inputImageSize) ?: return

        navigateBackWithResult(
            fragmentResultKey = FragmentResult.Key.ImageCrop,
            result = SelfieImage(
                image = DynamicImage.userImage(file.path),
                source = ImageSource.Local(file.absolutePath),
                type = type,
            )
        )
    }

    /**
     * Output side lengths for the non-selfie crop types, used only in collectImage; selfie crops
     * take theirs from the crop type instead.
     */
    private companion object {
        private const val REQUIRED_IMAGE_SIDE_BY_GENERATION = 1024
        private const val REQUIRED_IMAGE_SIDE_BY_REMOVE_OBJECTS = 2048
    }
}
