/*
 * Backs the selfie screen. It turns the interactor's content status and category flows into a UI
 * state, and routes a tapped selfie either to a subscription banner or to image selection. It then
 * drives the crop screen, the monetization check and navigation to the result. The fields
 * currentSelfieId, selectedImage, genderType and actionNavigation are shared between calls:
 * onSelfieClicked must store a selfie id before navigateToCropImage or generateSelfie, or
 * getSelfieData shows a SomeError alert. The banner and remove-ads callbacks reuse whatever
 * generateSelfie stored last.
 */
package org.cyridex.aiart.presentation.features.selfie

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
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
import org.cyridex.aiart.presentation.features.selfie.categories.SelfieCategoryFragment
import org.cyridex.aiart.presentation.features.selfie.result.SelfieResultFragment
import org.cyridex.aiart.usecases.cases.IMonetizationPopupUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase

class SelfieViewModel(
    private val imageLoaderProvider: IImageLoaderProvider,
    private val selfieDataInteractor: ISelfiesDataInteractor,
    private val monetizationPopupUseCase: IMonetizationPopupUseCase,
    private val trackerContent: IContentEventsTracker,
    private val tracker: IGenerationEventsTracker,
    private val premiumInteractor: IPremiumInteractor,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel() {

    /**
     * Starts as Default and is replaced only by collectSelfies, so the screen shows the default
     * state until the first combined emission.
     */
    private val _selfiesState = MutableStateFlow<SelfiesStateUi>(SelfiesStateUi.Default)
    val selfiesState: StateFlow<SelfiesStateUi> = _selfiesState.asStateFlow()

    /**
     * The premium button is visible only for non-premium users. Eagerly starts collecting at
     * construction, and the initial true keeps the button shown until isPremiumFlow first emits.
     */
    val btnPremVisibilityState: StateFlow<Boolean> = premiumInteractor.isPremiumFlow
        .map { !it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = true)

    /**
     * Created with default settings (no replay, no buffer), so an event emitted while nothing
     * collects uiEvent is dropped.
     */
    private val _uiEvent = MutableSharedFlow<SelfieUiEvent>()
    val uiEvent: SharedFlow<SelfieUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Set only when a selfie that is not locked is tapped; while null, every lookup through
     * getSelfieData fails with an alert.
     */
    private var currentSelfieId: String? = null
    private var selectedImage: SelectedImage? = null
    /**
     * Stays WOMAN until generateSelfie supplies the user's choice.
     */
    private var genderType: GenderType = GenderType.WOMAN

    /**
     * Result destination passed to generateSelfie. It is kept so the banner and rewarded-ad
     * callbacks can navigate to the same place later.
     */
    private var actionNavigation: Int = R.id.action_selfieFragment_to_selfieResultFragment
    /**
     * Empty means no crop screen has been requested yet; tryToReopenCropScreen relies on this.
     */
    private var lastCroppedImagePath: String = ""

    /**
     * Collection runs in viewModelScope, so it lives exactly as long as this ViewModel.
     */
    init {
        collectSelfies()
    }

    val imageLoader
        get() = imageLoaderProvider.selfieImageLoader

    /**
     * Maps interactor data to UI models and copies the category id into each selfie so a selfie
     * knows its parent. If no category is flagged popular, index 0 is flagged: for [A, B] both not
     * popular, A becomes popular. For [A, B(popular)], the list is returned unchanged.
     */
    private fun buildSelfieState(selfies: List<ISelfiesDataInteractor.SelfieCategoryData>): SelfiesStateUi {
        return SelfiesStateUi.SelfieCategories(
            selfieCategories = selfies.map { category ->
                SelfieCategoryUi(
                    id = category.id.value,
                    title = category.title,
                    selfies = category.selfies.map { selfie ->
                        SelfieUi(
                            id = selfie.id,
                            categoryId = category.id.value,
                            title = selfie.title,
                            originalPreview = selfie.originalPreviewPath,
                            transformedPreview = selfie.transformedPreviewPath,
                            premState = selfie.premState.toUi(),
                        )
                    },
                    isPopular = category.id.isPopular
                )
            }
        ).let {
            // Without a popular category the first one is marked as popular
            if (it.selfieCategories.none { it.isPopular })
                it.copy(
                    selfieCategories = it.selfieCategories.mapIndexed { index, ui ->
                        if (index == 0) {
                            ui.copy(isPopular = true)
                        } else {
                            ui
                        }
                    }
                )
            else it
        }
    }

    private fun collectSelfies() {
        viewModelScope.launch {
            // combine re-runs the block whenever either flow emits, using the latest value of
            // both. NEED_LOAD and LOADING win even over cached categories, and non-empty
            // categories win over ERROR and COMMON_ERROR. Any other status with null or empty
            // categories emits nothing, so the previous state stays on screen.
            selfieDataInteractor.statusUpdateSelfie.combine(selfieDataInteractor.selfies) { contentUpdateState, categories ->
                when {
                    contentUpdateState == IContentDataInteractor.ContentUpdateState.NEED_LOAD ||
                            contentUpdateState == IContentDataInteractor.ContentUpdateState.LOADING -> {
                        _selfiesState.emit(SelfiesStateUi.Default)
                    }

                    !categories.isNullOrEmpty() -> {
                        _selfiesState.emit(
                            buildSelfieState(categories)
                        )
                    }

                    contentUpdateState == IContentDataInteractor.ContentUpdateState.ERROR ||
                            contentUpdateState == IContentDataInteractor.ContentUpdateState.COMMON_ERROR -> {
                        _selfiesState.emit(SelfiesStateUi.Error)
                    }
                }
            }.collect()
        }
    }

    /**
     * Runs in its own coroutine so tracking does not hold up the monetization check in
     * generateSelfie. It looks the selfie up again to get its type.
     */
    private fun doTrackBtnCreateClicked(inferParams: IInferParams.Selfie) {
        viewModelScope.launch {
            val selfieInfo = getSelfieData() ?: return@launch

            tracker.trackSelfieCreateClicked(
                style = inferParams.selfieId,
                type = selfieInfo.type,
            )
        }
    }

    /**
     * Returns null, after an alert, when no selfie is chosen or the lookup fails. It returns null
     * without an alert when no image has been selected. The local image source is built from the
     * selected image's preview path, crop region and server id name.
     */
    private suspend fun getInferParams(): IInferParams.Selfie? {
        val selfieInfo = getSelfieData() ?: return null
        val selectedImage = selectedImage?.image ?: return null

        return IInferParams.Selfie(
            styleServerId = selfieInfo.styleId.value,
            isStylePrem = selfieInfo.isPrem,
            selfieId = selfieInfo.id,
            inputImage = ImageSource.Local(
                selectedImage.previewPath,
                selectedImage.cropRegion,
                selectedImage.serverIdName
            ),
            genderType = genderType
        )
    }

    /**
     * Both failure branches show SomeError themselves, so callers simply return on null.
     */
    private suspend fun getSelfieData(): ISelfiesDataInteractor.SelfieDataWithInfo? {
        val selfieId = currentSelfieId
        if (selfieId == null) {
            showAlertMessageDialog(AlertMessageUi.SomeError)
            return null
        } else {
            val selfieData = selfieDataInteractor.getSelfieWithInfo(selfieId)
            if (selfieData == null) {
                showAlertMessageDialog(AlertMessageUi.SomeError)
                return null
            }

            return selfieData
        }
    }

    private fun navigateToResult(inferParams: IInferParams.Selfie, actionNavigation: Int) {
        navigateTo(actionNavigation, SelfieResultFragment.buildArgs(inferParams))
    }

    /**
     * The content click is tracked for every tap. A locked premium selfie opens the subscription
     * banner and leaves currentSelfieId unchanged. Every other state stores the id and opens image
     * selection for the selfie destination.
     */
    private fun onSelfieClicked(selfie: SelfieUi, source: IContentEventsTracker.Source) {
        trackerContent.trackContentClicked(IContentEventsTracker.ContentType.SELFIE, source)

        when (selfie.premState) {
            SelfieUi.PremState.Prem.NotAvailable -> {
                navigateTo(
                    R.id.action_global_to_dynamic_subscription_html,
                    HtmlDynamicBannerArg.buildArgs(HtmlDynamicBannerArg.PlacementId.SELFIE_PRO_TAP),
                )
            }

            SelfieUi.PremState.Prem.Available,
            SelfieUi.PremState.Prem.AvailableWithAds,
            SelfieUi.PremState.NotPrem -> {
                currentSelfieId = selfie.id
                navigateTo(
                    R.id.action_global_to_selectedImageGenerationFragment,
                    ImageSelectArgs.buildArgs(ImageSelectArgs.Destination.SELFIE)
                )
            }
        }
    }

    /**
     * The arguments are stored before the coroutine starts, so the fields stay updated even when
     * building the params fails. onReceiveBannerResult and onReceiveRemoveAdsResult later read
     * them.
     */
    fun generateSelfie(
        crop: DynamicImage,
        original: ImageSource,
        gender: GenderType,
        actionResult: Int,
        actionMonetization: Int = R.id.action_selfieFragment_to_removeAdsDialogFragment
    ) {
        this.actionNavigation = actionResult
        selectedImage = SelectedImage(crop, original)
        genderType = gender

        viewModelScope.launch {
            val inferParams = getInferParams() ?: return@launch

            doTrackBtnCreateClicked(inferParams)

            // MONETIZATION_ALERT opens the remove-ads dialog, and the result then arrives through
            // onReceiveRemoveAdsResult. NOTHING navigates to the result immediately.
            when (monetizationPopupUseCase.invoke()) {
                IMonetizationPopupUseCase.NeedSomeShowed.MONETIZATION_ALERT -> {
                    navigateTo(
                        actionMonetization, RemoveAdsDialogFragment.buildOfferRemoveAds()
                    )
                }

                IMonetizationPopupUseCase.NeedSomeShowed.NOTHING -> {
                    navigateToResult(inferParams, actionNavigation)
                }
            }
        }
    }

    /**
     * The path is saved before the lookup, so tryToReopenCropScreen can retry it even if this
     * attempt stopped at the alert.
     */
    fun navigateToCropImage(imagePath: String) {
        viewModelScope.launch {
            lastCroppedImagePath = imagePath
            val selfieData = getSelfieData() ?: return@launch
            // The crop type carries whether gender can be chosen and the input size the selfie
            // requires, both taken from the looked-up selfie data.
            navigateTo(
                R.id.action_global_to_imageCropFragment,
                ImageCropArgs.buildArgs(
                    ImageCropType.Selfie(selfieData.isAvailableGender, selfieData.inputImageSize),
                    imagePath,
                )
            )
        }
    }

    fun navigateToSelfieCategory(
        selfieCategoryUi: SelfieCategoryUi,
        action: Int,
    ) {
        navigateTo(action, SelfieCategoryFragment.buildArgs(selfieCategoryUi.id))
    }

    /**
     * The emit runs in a launched coroutine, so super.onBackPressed proceeds without waiting for
     * it.
     */
    override fun onBackPressed() {
        viewModelScope.launch {
            _uiEvent.emit(SelfieUiEvent.LeaveSelfieScreen)
        }

        super.onBackPressed()
    }

    /**
     * The placement depends on whether the non-trial use case is enabled.
     */
    fun onPremClicked() {
        trackerContent.trackBtnPremClicked()

        val placement =
            if (isNonTrialEnabledUseCase.invoke()) HtmlDynamicBannerArg.PlacementId.PRO_TAP_NON_TRIAL else HtmlDynamicBannerArg.PlacementId.PRO_TAP

        navigateTo(
            R.id.action_global_to_dynamic_subscription_html,
            HtmlDynamicBannerArg.buildArgs(placement),
        )
    }

    /**
     * Goes straight to the result with the stored state and does not repeat the monetization
     * check.
     */
    fun onReceiveBannerResult() {
        viewModelScope.launch {
            val inferParams = getInferParams() ?: return@launch
            navigateToResult(inferParams, actionNavigation)
        }
    }

    fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        when (result) {
            is RemoveAdsResult.Cancel -> {
                // no-op
            }

            is RemoveAdsResult.PurchaseBanner -> {
                // Only OFFER and NEW_RESULT map to a placement; any other action yields null and
                // nothing opens.
                val placement = when (result.action) {
                    RemoveAdsResult.Action.OFFER -> HtmlDynamicBannerArg.PlacementId.REMOVE_ADS
                    RemoveAdsResult.Action.NEW_RESULT -> HtmlDynamicBannerArg.PlacementId.NO_REWARDED
                    else -> null
                }
                placement?.let {
                    navigateTo(
                        R.id.action_global_to_dynamic_subscription_html,
                        HtmlDynamicBannerArg.buildArgs(it),
                    )
                }
            }

            is RemoveAdsResult.WatchAd -> {
                // Watching an ad leads to the result, the same as the NOTHING branch in
                // generateSelfie.
                viewModelScope.launch {
                    val inferParams = getInferParams() ?: return@launch
                    navigateToResult(inferParams, actionNavigation)
                }
            }
        }
    }

    fun onSelfieClickedFromFeatureScreen(selfieUi: SelfieUi) {
        onSelfieClicked(selfieUi, IContentEventsTracker.Source.FEATURE_SCREEN)
    }

    fun onSelfieClickedFromMainScreen(categoryId: String, selfieId: String) {
        // Returns silently when the selfie list is not loaded, the category id is unknown, or the
        // selfie id is missing from a found category.
        val selfieCategories = (selfiesState.value as? SelfiesStateUi.SelfieCategories)?.selfieCategories ?: return
        val category = selfieCategories.find { it.id == categoryId } ?: return
        val selfie = category.selfies.find { it.id == selfieId } ?: return
        onSelfieClicked(selfie, IContentEventsTracker.Source.MAIN_SCREEN)
    }

    fun onSettingsClicked() {
        navigateTo(R.id.action_selfieFragment_to_settingsFragment)
    }

    fun openAllSelfiesInSelectedCategory(categoryId: String) {
        navigateTo(
            R.id.action_selfieFragment_to_selfieCategoryFragment,
            SelfieCategoryFragment.buildArgs(categoryId)
        )
    }

    fun retryLoadContent() {
        selfieDataInteractor.retryLoadContent()
    }

    /**
     * Only IMAGE_TO_SMALL and SOME_ERROR show an alert; other error types are ignored.
     */
    fun showSelectedImageError(type: SelectImageResult.ErrorType) {
        when (type) {
            SelectImageResult.ErrorType.IMAGE_TO_SMALL -> showAlertMessageDialog(AlertMessageUi.ImageToSmall)
            SelectImageResult.ErrorType.SOME_ERROR -> showAlertMessageDialog(AlertMessageUi.SomeError)
            else -> { /* NO-OP */
            }
        }
    }

    /**
     * Does nothing until navigateToCropImage has been called at least once during this ViewModel's
     * life.
     */
    fun tryToReopenCropScreen() {
        if (lastCroppedImagePath.isNotEmpty()) {
            navigateToCropImage(lastCroppedImagePath)
        }
    }

}
