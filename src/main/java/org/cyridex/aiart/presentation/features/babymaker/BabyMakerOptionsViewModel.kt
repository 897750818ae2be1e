/*
 * Runs the screen where the user picks two parent photos and a baby gender, then starts a
 * baby-generation request. Tapping a parent slot records which slot is active and opens image
 * selection. The cropped image comes back through onUpdateParents, which stores it in that slot
 * only after face detection succeeds, then rebuilds parentsState. The create button state is
 * recomputed from parentsState together with the availability flow. onBtnNextClicked and the
 * onReceive handlers each build the inference params from both slots before any navigation to the
 * result screen.
 */
package org.cyridex.aiart.presentation.features.babymaker

import org.cyridex.aiart.presentation.features.photo.roll.SegmentedButtonUi

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IBabyMakerEventsTracker
import org.cyridex.aiart.interactors.face_detector.IFaceDetectorInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerAvailableInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerDataInteractor
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.BabyMakerImage
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.ImageCropType
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.models.dynamic.DynamicImage
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.ImageCropArgs
import org.cyridex.aiart.presentation.core.global_args.ImageSelectArgs
import org.cyridex.aiart.presentation.features.babymaker.result.BabyMakerResultFragment
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.IMonetizationPopupUseCase

@Suppress("IncorrectParentViewModel")
class BabyMakerOptionsViewModel(
    private val babyMakerDataInteractor: IBabyMakerDataInteractor,
    private val babyMakerAvailableInteractor: IBabyMakerAvailableInteractor,
    private val faceDetectorInteractor: IFaceDetectorInteractor,
    private val monetizationPopupUseCase: IMonetizationPopupUseCase,
    private val tracker: IBabyMakerEventsTracker,
) : BaseViewModel() {
    /**
     * Slot that the next crop or face-detection result is written to. onClickedParent0/1 set it
     * before navigating away, and navigateToCropImage and onUpdateParents read it later, so it
     * must not change between selection and result.
     */
    private var parentLastPositionClicked = POSITION_PARENT_0
    /**
     * Two slots indexed by POSITION_PARENT_0 and POSITION_PARENT_1. A slot stays null until an
     * image with a detected face is stored there.
     */
    private val parentImages = MutableList<DynamicImage?>(2) { null }

    private val _parentsState = MutableStateFlow(ParentsUi.defaultState())
    internal val parentsState = _parentsState.asStateFlow()

    /**
     * Starts hidden with no buttons; the first gender emission fills it and makes it visible.
     */
    private val _segmentControlState = MutableStateFlow(
        SegmentControlState(
            buttons = emptyList(),
            isVisible = false,
        )
    )
    internal val segmentControlState = _segmentControlState.asStateFlow()

    /**
     * Local copy of the latest gender from the interactor flow, read by getInferParams. It is
     * WOMAN until that flow first emits.
     */
    private var selectedGenderType: GenderType = GenderType.WOMAN
    private val _selectedSegmentState = MutableStateFlow(selectedGenderType.toUi())
    internal val selectedGenderState = _selectedSegmentState.asStateFlow()

    /**
     * Shows NotAvailable until combine produces its first value.
     */
    private val _btnState = MutableStateFlow<BtnStateUi>(BtnStateUi.NotAvailable())
    internal val btnState = _btnState.asStateFlow()

    init {
        // Temporary files are cleared once per view model creation, before either collector is
        // launched.
        babyMakerDataInteractor.deleteTemporaryFiles()
        collectSelectedGenderType()
        collectBtnGenerationState()
    }

    private fun collectBtnGenerationState() {
        viewModelScope.launch {
            // combine emits only after both flows have a value, then again on every change to
            // either. The transform emits into _btnState as a side effect, and collect() only
            // keeps it running. For example, AvailableWithAds gives AvailableWithAds(enable =
            // parentsUi.isAvailableUse()). The premium, no-ads and one-special-generation cases
            // all share the same Available button with the create text.
            combine(_parentsState, babyMakerAvailableInteractor.availabilityFlow) { parentsUi, availability ->
                val isEnabled = parentsUi.isAvailableUse()
                _btnState.emit(
                    when (availability) {
                        is Availability.AvailableByPrem,
                        is Availability.AvailableWithoutAds,
                        is Availability.AvailableWithOneSpecialGeneration,
                        -> BtnStateUi.Available(
                            enable = isEnabled,
                            mainText = R.string.btn_create.toTextUi(),
                        )

                        is Availability.AvailableWithAds -> BtnStateUi.AvailableWithAds(enable = isEnabled)
                        is Availability.NotAvailable -> BtnStateUi.NotAvailable(enable = isEnabled)
                    }
                )
            }.collect()
        }
    }

    private fun collectSelectedGenderType() {
        viewModelScope.launch {
            // The onUpdateGender methods only write through the interactor. The gender field, the
            // segment buttons and the selected segment change here, when this flow emits.
            babyMakerDataInteractor.getDefaultGender().collect {
                selectedGenderType = it

                // The button order follows the declaration order of GenderType.entries.
                _segmentControlState.emit(SegmentControlState(GenderType.entries.toTypedArray().toUi(), isVisible = true))
                _selectedSegmentState.emit(it.toUi())
            }
        }
    }

    /**
     * Returns null if either slot is empty or its toImageLocal() gives null. The style id is
     * always the baby style, and isStylePrem is always false.
     */
    private fun getInferParams(): IInferParams.BabyMake? {
        val parent0 = parentImages[0]?.toImageLocal() ?: return null
        val parent1 = parentImages[1]?.toImageLocal() ?: return null

        return IInferParams.BabyMake(
            styleServerId = StyleServerId.baby().value,
            isStylePrem = false,
            inputImageParent0 = parent0,
            inputImageParent1 = parent1,
            genderType = selectedGenderType,
        )
    }

    private fun navigateToResult(params: IInferParams.BabyMake) {
        navigateTo(
            action = R.id.action_babyMakerOptionsFragment_to_babyMakerResultFragment,
            args = BabyMakerResultFragment.buildArgs(params),
        )
    }

    // Event Actions

    internal fun navigateToCropImage(imagePath: String) {
        // The crop type captures the current slot, so the crop result can be routed back to the
        // parent the user tapped.
        viewModelScope.launch {
            navigateTo(
                action = R.id.action_global_to_imageCropFragment,
                args = ImageCropArgs.buildArgs(
                    imageCropType = ImageCropType.BabyMaker(position = parentLastPositionClicked),
                    imagePath = imagePath,
                ),
            )
        }
    }

    internal fun onBtnNextClicked() {
        viewModelScope.launch {
            // The tap is tracked on every call, even when a parent is missing and the method then
            // returns without doing anything else.
            tracker.trackBtnBabyCreateClicked()

            val inferParams = getInferParams() ?: return@launch
            // MONETIZATION_ALERT opens the remove-ads dialog instead of the result screen, and the
            // follow-up arrives through onReceiveRemoveAdsResult. NOTHING goes straight to the
            // result, and any other value does nothing.
            val needSomeShowed = monetizationPopupUseCase()

            when (needSomeShowed) {
                IMonetizationPopupUseCase.NeedSomeShowed.MONETIZATION_ALERT -> {
                    navigateTo(
                        action = R.id.action_babyMakerOptionsFragment_to_removeAdsDialogFragment,
                        args = RemoveAdsDialogFragment.buildOfferRemoveAds(),
                    )
                }

                IMonetizationPopupUseCase.NeedSomeShowed.NOTHING -> {
                    navigateToResult(inferParams)
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * The slot is recorded before navigating so that the returning image lands in slot 0.
     */
    internal fun onClickedParent0() {
        parentLastPositionClicked = POSITION_PARENT_0

        navigateTo(
            action = R.id.action_global_to_selectedImageGenerationFragment,
            args = ImageSelectArgs.buildArgs(ImageSelectArgs.Destination.BABY_MAKER),
        )
    }

    internal fun onClickedParent1() {
        parentLastPositionClicked = POSITION_PARENT_1

        navigateTo(
            action = R.id.action_global_to_selectedImageGenerationFragment,
            args = ImageSelectArgs.buildArgs(ImageSelectArgs.Destination.BABY_MAKER),
        )
    }

    /**
     * The params are rebuilt from the current slots, so if a parent is missing the method returns
     * silently without navigating.
     */
    internal fun onReceiveBannerResult() {
        val inferParams = getInferParams() ?: return

        navigateToResult(inferParams)
    }

    internal fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        when (result) {
            is RemoveAdsResult.Cancel -> {}
            is RemoveAdsResult.PurchaseBanner -> {
                // Only OFFER and NEW_RESULT map to a banner placement. Any other action gives null
                // and returns without navigating. Cancel is ignored, and WatchAd goes straight to
                // the result.
                val placementId = when (result.action) {
                    RemoveAdsResult.Action.OFFER -> HtmlDynamicBannerArg.PlacementId.REMOVE_ADS
                    RemoveAdsResult.Action.NEW_RESULT -> HtmlDynamicBannerArg.PlacementId.NO_REWARDED
                    else -> null
                } ?: return

                navigateTo(
                    action = R.id.action_global_to_dynamic_subscription_html,
                    args = HtmlDynamicBannerArg.buildArgs(placementId),
                )
            }

            is RemoveAdsResult.WatchAd -> {
                val inferParams = getInferParams() ?: return

                navigateToResult(inferParams)
            }
        }
    }

    /**
     * Only persists the choice; the UI follows when the gender flow emits.
     */
    internal fun onUpdateGenderToMan() {
        babyMakerDataInteractor.setDefaultGender(GenderType.MAN)
    }

    internal fun onUpdateGenderToWoman() {
        babyMakerDataInteractor.setDefaultGender(GenderType.WOMAN)
    }

    internal fun onUpdateParents(imageResult: BabyMakerImage) {
        viewModelScope.launch {
            // Detection runs on the crop's preview path. On FACE_DETECTED the crop replaces
            // whatever was in the active slot, and empty slots map to ImageUi.NoImage. For
            // example, if only slot 1 is filled, the state is built with image0 = NoImage and
            // image1 = that preview. UNKNOWN shows the no-face alert, and any other result leaves
            // the slots and state unchanged.
            val result = faceDetectorInteractor.detectOneFace(imageResult.cropImage.previewPath)

            when (result) {
                IFaceDetectorInteractor.Result.FACE_DETECTED -> {
                    parentImages[parentLastPositionClicked] = imageResult.cropImage
                    val imageUs = parentImages.map {
                        it?.previewPath?.toImageLocalUi() ?: ImageUi.NoImage
                    }

                    _parentsState.value = ParentsUi.newState(
                        image0 = imageUs[0],
                        image1 = imageUs[1],
                    )
                }

                IFaceDetectorInteractor.Result.UNKNOWN -> showAlertMessageDialog(AlertMessageUi.NoFaceDetectedError)
                else -> Unit
            }
        }
    }

    /**
     * Error types other than IMAGE_TO_SMALL and SOME_ERROR are ignored.
     */
    internal fun showSelectedImageError(type: SelectImageResult.ErrorType) {
        when (type) {
            SelectImageResult.ErrorType.IMAGE_TO_SMALL -> showAlertMessageDialog(AlertMessageUi.ImageToSmall)
            SelectImageResult.ErrorType.SOME_ERROR -> showAlertMessageDialog(AlertMessageUi.SomeError)
            else -> Unit
        }
    }

    /**
     * Maps a domain gender to a segment button with its own icon and label: WOMAN gets the girl
     * text and MAN gets the boy text.
     */
    private fun GenderType.toUi(): SegmentedButtonUi = when (this) {
        GenderType.WOMAN -> SegmentedButtonUi(
            SegmentedButtonUi.GenderType.WOMAN,
            R.drawable.ic_feminine,
            R.string.baby_maker_option_gender_girl.toTextUi(),
        )

        GenderType.MAN -> SegmentedButtonUi(
            SegmentedButtonUi.GenderType.MAN,
            R.drawable.ic_masculine,
            R.string.baby_maker_option_gender_boy.toTextUi(),
        )
    }

    private fun Array<GenderType>.toUi(): List<SegmentedButtonUi> = map { it.toUi() }

    companion object {
        /**
         * Indices into parentImages, also passed as the crop position.
         */
        private const val POSITION_PARENT_0 = 0
        private const val POSITION_PARENT_1 = 1
    }
}
