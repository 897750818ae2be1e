/*
 * Drives a screen that lists the selfies of one category and leads from picking a selfie to
 * starting a generation. On creation it loads the category named by the args and publishes its
 * items through a state flow. Tapping a selfie records its id and opens image selection, or opens
 * a subscription banner for a premium selfie that is not available. After cropping, generateSelfie
 * stores the image and gender, builds inference params, tracks the click, and then either offers
 * ad removal or opens the result screen. The stored selfie id, image and gender are mutable state
 * read by every later step, so a selfie must be tapped before cropping or generating can succeed.
 */
package org.cyridex.aiart.presentation.features.selfie.categories

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.ImageCropType
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.models.dynamic.DynamicImage
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.ImageCropArgs
import org.cyridex.aiart.presentation.core.global_args.ImageSelectArgs
import org.cyridex.aiart.presentation.features.selfie.R
import org.cyridex.aiart.presentation.features.selfie.SelectedImage
import org.cyridex.aiart.presentation.features.selfie.SelfieUi
import org.cyridex.aiart.presentation.features.selfie.result.SelfieResultFragment
import org.cyridex.aiart.presentation.features.selfie.toUi
import org.cyridex.aiart.usecases.cases.IMonetizationPopupUseCase
import coil.ImageLoader

class SelfieCategoryViewModel(
    private val args: SelfieCategoryArgs,
    private val selfieDataInteractor: ISelfiesDataInteractor,
    private val monetizationPopupUseCase: IMonetizationPopupUseCase,
    private val imageLoaderManager: IImageLoaderProvider,
    private val tracker: IGenerationEventsTracker,
) : BaseViewModel() {

    /**
     * Set only in navigateToGallery; while it is null, getSelfieData shows a generic error and
     * every step that needs selfie data stops.
     */
    private var currentSelfieId: String? = null
    /**
     * Set only by generateSelfie; premConfirmedFromResult and the WatchAd branch rebuild params
     * from it, so they produce nothing until generateSelfie has run.
     */
    private var selectedImage: SelectedImage? = null

    /**
     * Starts as Default and is replaced by Selfies once the category loads; it stays Default if
     * the interactor finds no category.
     */
    private val _selfiesState = MutableStateFlow<SelfieCategoriesStateUi>(SelfieCategoriesStateUi.Default)
    val selfiesState: StateFlow<SelfieCategoriesStateUi> = _selfiesState.asStateFlow()

    /**
     * Holds WOMAN until generateSelfie supplies the user's choice.
     */
    private var genderType: GenderType = GenderType.WOMAN

    init {
        collectSelfies()
    }

    /**
     * Copies the category's id value into every SelfieUi so each item carries its category; item
     * order follows the interactor's list.
     */
    private fun buildSelfieState(category: ISelfiesDataInteractor.SelfieCategoryData): SelfieCategoriesStateUi.Selfies {
        return SelfieCategoriesStateUi.Selfies(
            title = category.title,
            selfies = category
                .selfies
                .map { selfie ->
                    SelfieUi(
                        id = selfie.id,
                        categoryId = category.id.value,
                        title = selfie.title,
                        originalPreview = selfie.originalPreviewPath,
                        transformedPreview = selfie.transformedPreviewPath,
                        premState = selfie.premState.toUi(),
                    )
                }
        )
    }

    /**
     * Runs once from init; a missing category ends the coroutine silently, with no error dialog.
     */
    private fun collectSelfies() {
        viewModelScope.launch {
            val categoryData = selfieDataInteractor.getCategoryById(args.categoryId)
                ?: return@launch

            _selfiesState.value = buildSelfieState(categoryData)
        }
    }

    /**
     * Fetches the selfie data a second time in a separate coroutine to report its type alongside
     * the selfie id; if that lookup returns null, nothing is tracked.
     */
    private fun doTrackBtnCreateClicked(params: IInferParams.Selfie) {
        viewModelScope.launch {
            val selfieData = getSelfieData() ?: return@launch
            tracker.trackSelfieCreateClicked(params.selfieId, selfieData.type)
        }
    }

    /**
     * Pair selfies map to the Pair type and all others to Gender, both keyed by the selfie id.
     */
    private fun genderTypeBySelfieData(selfieData: ISelfiesDataInteractor.SelfieDataWithInfo): IGenerationEventsTracker.GenerateType.Selfie {
        return if (selfieData.isPairSelfie) {
            IGenerationEventsTracker.GenerateType.Selfie.Pair(selfieData.id)
        } else {
            IGenerationEventsTracker.GenerateType.Selfie.Gender(selfieData.id)
        }
    }
    /**
     * Returns null when no selfie id is set (after getSelfieData shows an error), when the
     * interactor has no data, or when no image has been selected; the gender is whatever was last
     * stored.
     */
    private suspend fun getInferParams(): IInferParams.Selfie? {
        val selfieData = getSelfieData() ?: return null
        val image = selectedImage?.image?.toImageLocal() ?: return null

        return IInferParams.Selfie(
            styleServerId = selfieData.styleId.value,
            isStylePrem = selfieData.isPrem,
            selfieId = selfieData.id,
            inputImage = image,
            genderType = genderType
        )
    }

    /**
     * Only a missing id triggers the alert; a null result from the interactor is passed through
     * without any dialog.
     */
    private suspend fun getSelfieData(): ISelfiesDataInteractor.SelfieDataWithInfo? {
        val selfieId = currentSelfieId ?: run {
            showAlertMessageDialog(AlertMessageUi.SomeError)
            return null
        }
        return selfieDataInteractor.getSelfieWithInfo(selfieId)
    }

    private fun navigateToResult(params: IInferParams.Selfie) {
        navigateTo(
            action = R.id.action_selfieCategoryFragment_to_graph_selfies,
            args = SelfieResultFragment.buildArgs(params)
        )
    }

    fun generateSelfie(
        crop: DynamicImage,
        original: ImageSource,
        gender: GenderType
    ) {
        // Stored before the coroutine starts so that later callbacks from the ad and premium flows
        // can rebuild the same params.
        selectedImage = SelectedImage(crop, original)
        genderType = gender

        viewModelScope.launch {
            val params = getInferParams()
                ?: return@launch

            doTrackBtnCreateClicked(params)

            // MONETIZATION_ALERT opens the remove-ads offer, whose outcome returns through
            // removeAdsResult; NOTHING goes straight to the result; any other value leaves the
            // user on this screen.
            when (monetizationPopupUseCase.invoke()) {
                IMonetizationPopupUseCase.NeedSomeShowed.MONETIZATION_ALERT -> navigateTo(
                    action = R.id.action_selfieCategoryFragment_to_removeAdsDialogFragment,
                    args = RemoveAdsDialogFragment.buildOfferRemoveAds(),
                )

                IMonetizationPopupUseCase.NeedSomeShowed.NOTHING -> navigateToResult(params)
                else -> {}
            }
        }
    }

    fun getImageLoader(): ImageLoader {
        return imageLoaderManager.selfieImageLoader
    }

    /**
     * The crop screen is configured from the current selfie, which decides whether a gender choice
     * is offered and what input size to crop to; without a selected selfie it shows an error and
     * does not navigate.
     */
    fun navigateToCropImage(imagePath: String) {
        viewModelScope.launch {
            val selfieData = getSelfieData() ?: return@launch

            navigateTo(
                action = R.id.action_global_to_imageCropFragment,
                args = ImageCropArgs.buildArgs(
                    ImageCropType.Selfie(
                        isAvailableGender = selfieData.isAvailableGender,
                        inputImageSize = selfieData.inputImageSize
                    ),
                    imagePath,
                )
            )
        }
    }

    /**
     * A premium selfie that is not available opens the subscription banner without recording its
     * id; the three usable states record the id and then open the image picker; any other state is
     * ignored.
     */
    internal fun navigateToGallery(selfieUi: SelfieUi) {
        when (selfieUi.premState) {
            SelfieUi.PremState.Prem.NotAvailable -> navigateTo(
                action = R.id.action_global_to_dynamic_subscription_html,
                args = HtmlDynamicBannerArg.buildArgs(
                    placementId = HtmlDynamicBannerArg.PlacementId.SELFIE_PRO_TAP
                ),
            )

            SelfieUi.PremState.Prem.Available,
            SelfieUi.PremState.Prem.AvailableWithAds,
            SelfieUi.PremState.NotPrem -> {
                currentSelfieId = selfieUi.id

                navigateTo(
                    action = R.id.action_global_to_selectedImageGenerationFragment,
                    args = ImageSelectArgs.buildArgs(ImageSelectArgs.Destination.SELFIE),
                )
            }

            else -> {}
        }
    }

    /**
     * Rebuilds the params from the stored selfie, image and gender and opens the result without a
     * second monetization check or tracking event.
     */
    fun premConfirmedFromResult() {
        viewModelScope.launch {
            val params = getInferParams()
                ?: return@launch

            navigateToResult(params)
        }
    }

    fun removeAdsResult(result: RemoveAdsResult) {
        when (result) {
            is RemoveAdsResult.PurchaseBanner -> {
                // OFFER maps to the REMOVE_ADS placement and NEW_RESULT to NO_REWARDED; any other
                // action yields null, so no banner opens.
                val placementId: HtmlDynamicBannerArg.PlacementId? = when (result.action) {
                    RemoveAdsResult.Action.OFFER -> HtmlDynamicBannerArg.PlacementId.REMOVE_ADS
                    RemoveAdsResult.Action.NEW_RESULT -> HtmlDynamicBannerArg.PlacementId.NO_REWARDED
                    else -> null
                }

                if (placementId != null) {
                    navigateTo(
                        action = R.id.action_global_to_dynamic_subscription_html,
                        args = HtmlDynamicBannerArg.buildArgs(placementId),
                    )
                }
            }

            is RemoveAdsResult.WatchAd -> {
                // After an ad has been watched, proceeds exactly as the NOTHING case in
                // generateSelfie, using the stored image and gender.
                viewModelScope.launch {
                    val params = getInferParams()
                        ?: return@launch

                    navigateToResult(params)
                }
            }

            else -> {}
        }
    }

    /**
     * Only the too-small and generic error types show a dialog; any other type is ignored.
     */
    fun showSelectedImageError(type: SelectImageResult.ErrorType) {
        when (type) {
            SelectImageResult.ErrorType.IMAGE_TO_SMALL -> {
                showAlertMessageDialog(AlertMessageUi.ImageToSmall)
            }

            SelectImageResult.ErrorType.SOME_ERROR -> {
                showAlertMessageDialog(AlertMessageUi.SomeError)
            }

            else -> {}
        }
    }
}
