/*
 * Drives the selfie result screen. It reacts to the generation state published by the selfie
 * result screen interactor and turns the generated files into image, preview, button, dialog and
 * animation state flows that the view observes. Generation itself is run by the generation
 * strategy interactor, which calls back into CommonCallbacks to build options, check the network
 * and report errors, and into NavigationCallbacks to route to banners and dialogs. The list of
 * generated files in _resultsState and the selected index in _currentPosition are the shared state
 * that the upscale, save, share, like and video actions read. Banner, dialog and rewarded-ad
 * results come back through the onReceive methods and usually end in rerunning generation, leaving
 * the screen or opening another banner.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import logging.Logger2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.Feature
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.GenerateType
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker.PictureUsed
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IRateReviewInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationAvailableInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationStrategyInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfieResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor.SelfieCategoryData
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor.SelfieData
import org.cyridex.aiart.interactors.interactors.selfie.ISelfiesDataInteractor.SelfieDataWithInfo
import org.cyridex.aiart.interactors.interactors.strategy.IStrategyInteractor
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.LimitResult
import org.cyridex.aiart.models.NumberOfResults
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.WillBeGoneResults
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.generation.GenerationWay
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.selfies.SelfieCategoryId
import org.cyridex.aiart.presentation.common_ads.AdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.IAdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.themify.viewmodel.AdsThemifyNativeViewModel
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.common_generate_result.FakeStatus
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.ImgWatermark
import org.cyridex.aiart.presentation.common_generate_result.PreviewUi
import org.cyridex.aiart.presentation.common_generate_result.toGenerationImageUi
import org.cyridex.aiart.presentation.common_generate_result.toPreviewUi
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.selfie.R
import org.cyridex.aiart.presentation.features.selfie.SelfieCategoryUi
import org.cyridex.aiart.presentation.features.selfie.SelfieUi
import org.cyridex.aiart.presentation.features.selfie.SelfiesStateUi
import org.cyridex.aiart.presentation.features.selfie.VideoGenerate
import org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone.ResultsWillBeGoneArgs
import org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone.ResultsWillBeGoneDialogFragment
import org.cyridex.aiart.presentation.features.selfie.video.SelfieVideoFragment
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toPath
import org.cyridex.aiart.usecases.cases.IGetFreeGenerationLimitInRemoteConfigUseCase
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase
import org.cyridex.aiart.usecases.cases.INetworkAvailableUseCase
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.cases.generation.IIncrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.ILikeImageRemoteUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileBySharingUseCase
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The params in args seed the selfie parameters, and the saved state keeps the selected result
 * position across recreation. The class implements the rewarded-ads callbacks itself, so ads shown
 * through adsRewardedViewModel report back to doRunActionAfterReworded and onNowAdNotAvailable.
 */
class SelfieResultViewModel(
    args: SelfieResultArgs,
    private val savedState: SavedStateHandle,
    private val adsRewardedViewModel: AdsRewardedViewModel,
    private val adsNativeViewModel: AdsThemifyNativeViewModel,
    private val selfieResultScreenInteractor: ISelfieResultScreenInteractor,
    private val generationStrategyInteractor: IGenerationStrategyInteractor,
    private val generationAvailableInteractor: IGenerationAvailableInteractor,
    private val selfiesDataInteractor: ISelfiesDataInteractor,
    private val rateReviewInteractor: IRateReviewInteractor,
    private val premiumInteractor: IPremiumInteractor,
    private val upScaleInteractor: IUpScaleInteractor,
    private val adsInterstitialInteractor: IAdsInterstitialInteractor,
    private val resourcesInteractor: IResourcesInteractor,
    private val getNumberOfResultsUseCase: IGetNumberOfResultsUseCase,
    // it uses remote config
    private val getFreeGenerationLimitInRemoteConfigUseCase: IGetFreeGenerationLimitInRemoteConfigUseCase,
    private val likeImageRemoteUseCase: ILikeImageRemoteUseCase,
    private val prepareImageBySharingUseCase: IPrepareGenerationFileBySharingUseCase,
    private val prepareImageAndSaveInGalleryUseCase: IPrepareGenerationFileAndSaveInGalleryUseCase,
    private val getLottieAnimationFilePathUseCase: IGetLottieAnimationFilePathUseCase,
    private val networkAvailableUseCase: INetworkAvailableUseCase,
    private val imageLoaderManager: IImageLoaderProvider,
    private val tracker: IGenerationEventsTracker,
    private val incrementSelfieGenerationCounterUseCase: IIncrementSelfieGenerationCounterUseCase,
) : BaseViewModel(), IAdsRewardedViewModel.ICallbacks {

    companion object {

        /**
         * Key for the selected result index in savedState. It is read once when _currentPosition
         * is created and written on every real position change.
         */
        private const val KEY_POSITION = "KEY_POSITION"

        /**
         * Pause before each generation word is shown, in milliseconds. With this delay a list of
         * four words takes about 4.2 seconds to run through.
         */
        private const val ANIMATION_DELAY_GENERATION_WORDS = 1050L
        /**
         * Tick length of the loading progress counter.
         */
        private const val ANIMATION_DELAY_PROGRESS = 1000L // 1 sec
        /**
         * How long isAvailableClick keeps the shared click flag down after a save.
         */
        private const val ANIMATION_DELAY_SAVE = 4000L // 4 sec
        /**
         * Upper bound of the progress counter. With one tick per ANIMATION_DELAY_PROGRESS the
         * counter climbs from 1 to 15 over about 15 seconds, then stays at 15 until the animation
         * is stopped.
         */
        const val MAX_PROGRESS_COUNT_SECONDS = 15

        /**
         * Reason string sent to failure tracking when the strategy reports no network, so this
         * case is told apart from thrown errors, which are reported through toAnalytic.
         */
        private const val CUSTOM_ERROR_MESSAGE_CHECK_CONNECTION = "NoInternetConnection (check before start generation)"

        /* New microservice for these selfie ids*/
        private val selfieIdsForNewMicroservices =
            setOf(
                "our_ghibli_selfie_style",
            )
        /**
         * A selfie whose category id is in this set is also generated through the new
         * microservices, and buildOptions switches the screen to single-image results for it; the
         * set above matches by selfie id instead.
         */
        private val selfieCategoryIdsForNewMicroservices =
            setOf(
                "action_figures_selfie",
            )
    }

    // Holds the inference input passed in through args and, once loaded, the full selfie data.
    // selfieInfo starts null and is filled by updateSelfieInfoInParams.
    data class SelfieParams(
        val infer: IInferParams.Selfie,
        val selfieInfo: SelfieDataWithInfo? = null,
    ) {

        /**
         * Prefers the id of the loaded selfie data and falls back to the id in the inference
         * params. After another selfie is picked and loaded, this returns the new id even though
         * infer still holds the original one.
         */
        val selfieId: String
            get() = selfieInfo?.id ?: infer.selfieId
    }

    // Every selfie generation is requested with this square ratio; buildOptions takes no ratio
    // from the selfie data.
    private val defaultAspectRatioBySelfie = DynamicStyleAspectRatio.RATIO_1_1

    // Full analytics payload for save, share, like and NSFW events. getAnalyticsParams builds it
    // only once selfie data is loaded.
    data class AnalyticsParams(
        val style: String,
        val text: String,
        val pictureUsed: PictureUsed,
        val generateType: GenerateType,
    )

    // Reduced payload for create, success and failure events: the selfie id as style, plus the
    // selfie type, which may be null.
    data class AnalyticsParamsShort(
        val style: String,
        val type: String?,
    )

    // Chooses how showRateReview asks for a review. After a save it waits before asking; after a
    // share it asks at once.
    enum class ShowRateReview {
        SAVE,
        SHARE,
    }

    /*
     * Properties
     * */

    private val _paramsState = MutableStateFlow(
        SelfieParams(args.params),
    )

    // Generated files currently shown, in display order. A normal success replaces the list, a
    // success with an additional count appends to it, and upscale actions edit it in place.
    // collectUpscaleState rebuilds the image cards whenever it changes.
    private val _resultsState = MutableStateFlow<List<GenerationFile>>(emptyList())

    // Upscale availability, shared eagerly in viewModelScope. Until the interactor emits, the
    // value is AvailableWithAds, so the button and click handling start out on the rewarded-ad
    // path.
    private val availableUpscaleState = upScaleInteractor.flowAvailableUpscale.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        IUpScaleInteractor.Availability.AvailableWithAds,
    )

    // Starts at Loading. collectGenerationState maps interactor states onto it, and updateData
    // sets Success only for the two result interpretation types.
    private val _screenUiState = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Loading)
    internal val screenState = _screenUiState.asStateFlow()

    // Has no replay and no extra buffer, so an event emitted while nothing collects is dropped.
    private val _uiEvent: MutableSharedFlow<SelfieResultUiEvent> = MutableSharedFlow()
    internal val uiEvent = _uiEvent.asSharedFlow()

    // Last timer started by isAvailableClick; each accepted click replaces it.
    private var delayJob: Job? = null

    // Stays at Default until the first non-empty category list arrives through collectMoreSelfies.
    private val _selfiesState = MutableStateFlow<SelfiesStateUi>(SelfiesStateUi.Default)
    internal val selfiesState = _selfiesState.asStateFlow()

    // True when the selfie's category is in selfieCategoryIdsForNewMicroservices. buildOptions
    // sets it before the options are installed.
    private val _isSingleImageResult = MutableStateFlow<Boolean>(false)
    internal val isSingleImageResult = _isSingleImageResult.asStateFlow()

    // Image cards built from _resultsState and kept index-aligned with it. Like flags live only
    // here, and updateData(availableUpScale) carries them over by index when the list is rebuilt.
    private val _imagesUiState = MutableStateFlow<List<GeneratedImageUi>>(emptyList())
    internal val imagesUiState = _imagesUiState.asStateFlow()

    // Restored from savedState so the selected result survives recreation; starts at 0 when
    // nothing was saved.
    private val _currentPosition = MutableStateFlow<Int>(savedState.get<Int>(KEY_POSITION) ?: 0)
    internal val currentPosition = _currentPosition.asStateFlow()

    // Hidden until updateUpscaleButton shows it for a current item; the locked branch of
    // updateData hides it again.
    private val _buttonControlState = MutableStateFlow<ButtonControlViewStateUi>(ButtonControlViewStateUi.Hide)
    internal val buttonControlState = _buttonControlState.asStateFlow()

    private val _dialogCompleteState = MutableStateFlow<Dialog>(Dialog.Nothing)
    internal val dialogCompleteState = _dialogCompleteState.asStateFlow()

    // Current generation word; empty when no animation runs.
    private val _animationText = MutableStateFlow("")
    internal val animationText = _animationText.asStateFlow()

    // Seconds counter for the loading screen, from 0 up to MAX_PROGRESS_COUNT_SECONDS.
    private val _animationProgress = MutableStateFlow(0)
    internal val animationProgress = _animationProgress.asStateFlow()

    // Idle, processing, completed or error state of building a video from the input image and the
    // current result.
    private val _videoGenerateState = MutableStateFlow<VideoGenerate>(VideoGenerate.NotProcess)
    internal val videoGenerateState = _videoGenerateState.asStateFlow()

    // Lets showAlertMessage show at most one alert per generation attempt; doRunGenerationAgain
    // clears it.
    private val isAlertShown = AtomicBoolean(false)

    // Set when buildOptions sends a locked result for a non-premium selfie to the limit banner.
    // From then on isDoneStrategy reports true, and nothing in this class clears it.
    private var isStrategyForcedDone = false

    // Id of the result marked selected in the previews. It is set to the first result on each
    // success and moved by onUpdateCurrentPosition.
    private var selectedImageId: String? = null

    // Shared guard for save, share and video clicks. It is false while one of these runs or while
    // its debounce timer is pending.
    private val isSomeBtnClickable = AtomicBoolean(true)

    // Running counter and word jobs, kept so that a restart or stop can cancel the previous loop.
    private var animationProgressGenerateJob: Job? = null
    private var animationTextGenerateJob: Job? = null

    // Number of results for the generation in progress. buildOptions fills it when empty, the pro
    // banner result can preset it with isAdditional, and it is cleared after each successful
    // generation.
    private var curNumberOfResults: NumberOfResults? = null

    // Selfie data used by the last buildOptions call; written here and readable outside this
    // class.
    internal var localSelfieDataWithInfo: SelfieDataWithInfo? = null

    // Path of the lottie animation for the button panel, loaded asynchronously at startup. An
    // empty string is passed to the panel until it arrives.
    private var animationFilePatch: String? = null

    // Created once and handed to the strategy interactor in init; the same instance also handles
    // error states from collectGenerationState.
    private val commonCallbacks = CommonCallbacks()

    private val navigationCallbacks = NavigationCallbacks()

    // Exposes the strategy interactor's availability flow to the view unchanged.
    internal val newStrategyAvailableFlow = generationStrategyInteractor.strategyAvailableFlow

    /*
     * Init
     * */

    init {
        // Callbacks are registered on the rewarded-ads view model and the strategy interactor
        // before any of the collectors below is launched.
        adsRewardedViewModel.callbacks = this
        generationStrategyInteractor.setCommonCallbacks(commonCallbacks)
        generationStrategyInteractor.setNavigationCallbacks(navigationCallbacks)
        // Each collector launches its own coroutine in viewModelScope and runs until the view
        // model is cleared.
        collectUpscaleState()
        collectGenerationState()
        collectMoreSelfies()
    }

    /*
     * Methods
     * */

    private fun getFakeImages(count: Int): List<Int> {
        // Picks count distinct drawables at random from these ten. The set drops repeats, so the
        // loop keeps drawing until it holds count different ids. For example, count 3 may give
        // img_fake_7, img_fake_2 and img_fake_0, in the order they were first drawn.
        val images = listOf(
            R.drawable.img_fake_0,
            R.drawable.img_fake_1,
            R.drawable.img_fake_2,
            R.drawable.img_fake_3,
            R.drawable.img_fake_4,
            R.drawable.img_fake_5,
            R.drawable.img_fake_6,
            R.drawable.img_fake_7,
            R.drawable.img_fake_8,
            R.drawable.img_fake_9,
        )

        val fakeImages = mutableSetOf<Int>()
        while (fakeImages.size < count) {
            fakeImages.add(images.random())
        }

        return fakeImages.toList()
    }

    // True only when the latest generation succeeded and was interpreted as RESULTS_LOCKED.
    // onBackPressed uses it to offer the will-be-gone dialog instead of leaving.
    private fun isResultSelfieLocked(): Boolean {
        val generationState = selfieResultScreenInteractor.generationState.value
        return generationState is IGenerationResultScreenInteractor.GenerationState.Success &&
            generationState.interpretationType ==
            IGenerationResultScreenInteractor.InterpretationType.RESULTS_LOCKED
    }

    // Locked image card. It is never liked, uses selectedFilePatch rather than filePath, and
    // carries the description text shown with the lock.
    private fun toGenerationImageLockedUi(file: GenerationFile, isVisibleWatermark: Boolean, desc: String): GeneratedImageUi =
        GeneratedImageUi(
            id = file.id.value,
            name = file.name,
            image = file.selectedFilePatch.toImageLocalUi(),
            isLike = false,
            isVisibleWatermark = isVisibleWatermark,
            isLocked = GeneratedImageUi.Locked.Yes(desc),
        )

    // Locked preview built from the original filePath and never marked selected.
    private fun toPreviewUiLocked(file: GenerationFile): PreviewUi =
        PreviewUi(
            id = file.id.value,
            image = file.filePath.toImageLocalUi(),
            fakeStatus = FakeStatus.LOCKED,
            selected = false,
        )

    // Placeholder previews for results not yet produced. Each id is the drawable resource id as
    // text, so ids from different calls can repeat.
    private fun makeFakePreviews(count: Int): List<PreviewUi> =
        getFakeImages(count)
            .map {
                PreviewUi(
                    id = it.toString(),
                    image = it.toImageUi(),
                    fakeStatus = FakeStatus.LOCKED,
                    selected = false,
                )
            }

    // Maps one selfie of the "more selfies" list to UI, resolving its premium state against the
    // current generation availability.
    private fun buildUi(
        data: SelfieData,
        categoryId: SelfieCategoryId,
        available: Availability,
    ): SelfieUi {
        return SelfieUi(
            id = data.id,
            categoryId = categoryId.value,
            title = data.title,
            originalPreview = data.originalPreviewPath,
            transformedPreview = data.transformedPreviewPath,
            premState = buildUi(data.premState, available),
        )
    }

    // A NOT_PREM selfie becomes Prem.AvailableWithAds when availability is AvailableWithAds and
    // NotPrem with any other availability. For example, under AvailableWithAds it is shown as
    // available with ads. Premium selfies ignore availability.
    private fun buildUi(
        prem: SelfieData.PremState,
        available: Availability,
    ): SelfieUi.PremState =
        when (prem) {
            SelfieData.PremState.PREM_NOT_AVAILABLE -> SelfieUi.PremState.Prem.NotAvailable
            SelfieData.PremState.PREM_AVAILABLE -> SelfieUi.PremState.Prem.Available
            SelfieData.PremState.NOT_PREM -> when (available) {
                is Availability.AvailableWithAds -> SelfieUi.PremState.Prem.AvailableWithAds
                else -> SelfieUi.PremState.NotPrem
            }
        }

    // Only records the id; the image lists are not rebuilt here.
    private fun updateSelectedPreviewById(id: String) {
        selectedImageId = id
    }

    // Turns the freshly stored _resultsState into image cards for the given interpretation.
    // RESULTS shows every file unlocked; RESULTS_LOCKED shows every file locked, spends the one
    // special generation and hides the button panel. Any other type returns without touching the
    // screen state, which then keeps whatever value it had.
    private suspend fun updateData(
        interpretationType: IGenerationResultScreenInteractor.InterpretationType,
        curNumberOfResults: NumberOfResults?,
    ) {
        when (interpretationType) {
            IGenerationResultScreenInteractor.InterpretationType.RESULTS -> {
                val images = _resultsState.value.map { item -> item.toGenerationImageUi(false) }
                val previews = _resultsState.value.map { it.toPreviewUi(it.id.value == selectedImageId) }.toMutableList()
                if (curNumberOfResults != null) {
                    val fakePreviews = makeFakePreviews(curNumberOfResults.fakeResults)
                    previews += fakePreviews
                }
                _imagesUiState.value = images
            }

            IGenerationResultScreenInteractor.InterpretationType.RESULTS_LOCKED -> {
                // Every result is shown in the locked list
                val images = _resultsState.value.map {
                    // The label is formatted with the free-generation limit from remote config, so
                    // a format placeholder in the resource text is filled with that number.
                    toGenerationImageLockedUi(
                        it,
                        isVisibleWatermark = false,
                        desc = resourcesInteractor.getResourceText(ResTextName.SELFIE_RESULT_LABEL_ART_IS_READY).format(
                            getFreeGenerationLimitInRemoteConfigUseCase(),
                        ),
                    )
                }
                // Marks the one special generation as used once locked results are shown.
                adsInterstitialInteractor.setAvailableOneSpecialGeneration(false)
                _buttonControlState.value = ButtonControlViewStateUi.Hide

                _imagesUiState.value = images
            }

            else -> return
        }

        _screenUiState.value = ScreenStateUi.Success
    }

    // Asks for a review only after a successful generation whose results are not blurred.
    private fun tryShowRateReview() {
        val generationState = selfieResultScreenInteractor.generationState.value
        if (generationState is IGenerationResultScreenInteractor.GenerationState.Success && !generationState.hasIsBlur) {
            rateReviewInteractor.tryShowRateReviewBackToGenerate()
        }
    }

    // Cancelling ends the counter loop at its next delay; the value is reset at once.
    private fun stopEmitProgressAnimation() {
        animationProgressGenerateJob?.cancel()
        _animationProgress.value = 0
    }

    // The text is cleared in a new coroutine, so the reset reaches the flow after this call
    // returns.
    private fun stopEmitTextAnimation() {
        animationTextGenerateJob?.cancel()
        viewModelScope.launch {
            _animationText.value = ""
        }
    }

    // Cancels any running counter first, so a new Loading state restarts from 1 instead of running
    // two loops. Progress is 1 after one second and 15 after fifteen, and then the loop ends.
    private fun runEmitProgressAnimation() {
        animationProgressGenerateJob?.cancel()
        animationProgressGenerateJob =
            viewModelScope.launch {
                for (progress in 1..MAX_PROGRESS_COUNT_SECONDS) {
                    delay(ANIMATION_DELAY_PROGRESS)
                    if (isActive) {
                        _animationProgress.value = progress
                    } else {
                        break
                    }
                }
            }
    }

    // Loads the word list inside the coroutine and shows each word after
    // ANIMATION_DELAY_GENERATION_WORDS. The last word stays on screen until stopEmitTextAnimation
    // clears it.
    private fun runEmitTextAnimation() {
        animationTextGenerateJob?.cancel()
        animationTextGenerateJob =
            viewModelScope.launch {
                val list = resourcesInteractor.getResourceList(ResArrayName.SELFIE_GENERATION_WORDS)
                for (word in list) {
                    delay(ANIMATION_DELAY_GENERATION_WORDS)
                    if (isActive) {
                        _animationText.value = word
                    }
                }
            }
    }

    // Returns null until selfie data is loaded, so create, success and failure tracking is skipped
    // before that.
    private fun getAnalyticsParamsShort(): AnalyticsParamsShort? {
        val params = _paramsState.value
        val info = params.selfieInfo
        return if (info != null) getAnalyticsParamsShort(selfieId = params.selfieId, info) else null
    }

    private fun getAnalyticsParamsShort(selfieId: String, selfieInfo: SelfieDataWithInfo?): AnalyticsParamsShort? {
        if (selfieInfo == null) {
            return null
        }

        return AnalyticsParamsShort(
            style = selfieId,
            type = selfieInfo.type,
        )
    }

    // Style is the server style id and text is the prompt for the input's gender type. Picture
    // used tells a local input image apart from any other source, and the type separates pair
    // selfies from gender selfies. Returns null before selfie data is loaded, which skips the
    // event.
    private fun getAnalyticsParams(): AnalyticsParams? {
        val params = _paramsState.value
        val info = params.selfieInfo
        return if (info != null) {
            AnalyticsParams(
                style = info.styleId.value,
                text = info.getPromptByGenderType(genderType = params.infer.genderType),
                pictureUsed = params.infer.inputImage.toAnalytic(),
                generateType = if (info.isPairSelfie) {
                    GenerateType.Selfie.Pair(entityId = info.id)
                } else {
                    GenerateType.Selfie.Gender(entityId = info.id)
                },
            )
        } else {
            null
        }
    }

    // Null when the list is empty or the saved position points past its end; save, share, upscale,
    // like and video actions then do nothing.
    private fun getCurrentItem(): GenerationFile? {
        return _resultsState.value.getOrNull(_currentPosition.value)
    }

    // Callers read the item through getCurrentItem first, so the position is in range here.
    // Assigning a new list makes the state flow emit, and collectUpscaleState rebuilds the cards.
    private fun updateCurrentItem(file: GenerationFile) {
        _resultsState.value = _resultsState.value
            .toMutableList()
            .apply { set(_currentPosition.value, file) }
    }

    // Likes whichever result is current, in a fire-and-forget coroutine.
    private fun doLikeCurrentImageRemote() {
        val item = getCurrentItem() ?: return
        viewModelScope.launch {
            likeImageRemoteUseCase(imageId = item.id.value)
        }
    }

    // The item is captured before the suspending call, so a later swipe does not change which file
    // receives the result. The processing dialog is shown first. On success the Complete dialog
    // follows; on failure the dialog is cleared and an upscale error alert is shown.
    private fun doUpscale() {
        val item = getCurrentItem() ?: return

        viewModelScope.launch {
            _dialogCompleteState.value = Dialog.UpScale.Processing

            val newFile = upScaleInteractor.runUpscale2Image(
                IUpScaleInteractor.Type.SELFIE,
                ImageSource.Local(item.filePath),
            )
            if (newFile.isSuccess) {
                // Written to the file the upscale was started for, matched by id, whatever position
                // is selected when it finishes.
                _resultsState.value = _resultsState.value.map {
                    if (it.id == item.id) {
                        it.copy(
                            filePathUpScaled = (newFile.getOrThrow() as ImageSource.Local).localPath,
                            isUpScaledSelected = true,
                        )
                    } else {
                        it
                    }
                }
                _dialogCompleteState.value = Dialog.UpScale.Complete
            } else {
                _dialogCompleteState.value = Dialog.Nothing
                showAlertMessageDialog(AlertMessageUi.UpScaleSomeError)
            }
        }
    }

    // Chooses the button for the current item. With premium or ad-free upscale it shows undo when
    // the upscaled file is selected, and upscale otherwise. With ads it shows UpScaleByAds until
    // an upscaled file exists, then the same toggle. For example, in ads mode with
    // filePathUpScaled null, the button is UpScaleByAds. Without a current item the panel is left
    // as it was.
    private fun updateUpscaleButton(availableUpScale: IUpScaleInteractor.Availability) {
        val item = getCurrentItem() ?: return

        val btnState = when (availableUpScale) {
            IUpScaleInteractor.Availability.AvailableByPrem,
            IUpScaleInteractor.Availability.AvailableWithoutAds,
            -> {
                if (item.isUpScaledSelected) {
                    BtnScaleUi.UndoUpScale
                } else {
                    BtnScaleUi.UpScale
                }
            }

            IUpScaleInteractor.Availability.AvailableWithAds -> {
                if (item.filePathUpScaled != null) {
                    if (item.isUpScaledSelected) {
                        BtnScaleUi.UndoUpScale
                    } else {
                        BtnScaleUi.UpScale
                    }
                } else {
                    BtnScaleUi.UpScaleByAds
                }
            }
        }

        _buttonControlState.value = ButtonControlViewStateUi.Show(
            btnScaleUi = btnState,
            animationFilePatch = animationFilePatch.orEmpty(),
        )
    }

    // Called by the rewarded-ads view model after an ad, and directly by onBtnUpscaleClicked when
    // no ad is needed. Only UPSCALE runs work here; REMOVE_WATERMARK and null are ignored.
    override fun doRunActionAfterReworded(action: IAdsRewardedViewModel.Action?) {
        when (action) {
            IAdsRewardedViewModel.Action.UPSCALE -> {
                doUpscale()
            }

            else -> {
                // Do nothing
            }
        }
    }

    // Prepares a new attempt. It clears the alert guard, returns to the first result unless the
    // pending count is additional, then asks the strategy to advance. For example, after the pro
    // banner sets isAdditional, the position stays where it was so the existing results remain in
    // view.
    private fun doRunGenerationAgain() {
        isAlertShown.set(false)

        curNumberOfResults?.let {
            if (!it.isAdditional) {
                onUpdateCurrentPosition(0)
            }
        } ?: onUpdateCurrentPosition(0)

        generationStrategyInteractor.incrementStrategyNumber()
    }

    private fun stopStrategy() {
        generationStrategyInteractor.doStopStrategy()
    }

    // Leaves the params untouched when the id is unknown; callers check selfieInfo afterwards.
    private suspend fun updateSelfieInfoInParams(selfieId: String) {
        val selfieData = selfiesDataInteractor.getSelfieWithInfo(selfieId)
        selfieData?.let { data ->
            _paramsState.value = _paramsState.value.copy(
                selfieInfo = data,
            )
        }
    }

    // A local input image counts as the user's picture; any other source is reported as none.
    private fun ImageSource.toAnalytic() = if (this is ImageSource.Local) PictureUsed.USER_PICTURE else PictureUsed.NO

    // Builds the failure reason, for example "other = " followed by the exception's toString, or
    // "other = null" when no throwable was given. The stack trace is printed first.
    private fun Throwable?.toAnalytic(): String {
        this?.printStackTrace()
        return "other = $this".also { Logger2.log() }
    }

    // Debounce. The first call flips the flag and wins; later calls return false until the timer
    // started here sets the flag back. For example, with the 4000 ms save delay, a second tap two
    // seconds later is ignored.
    private fun isAvailableClick(customDelay: Long = 500): Boolean {
        if (isSomeBtnClickable.getAndSet(false)) {
            delayJob = viewModelScope.launch {
                delay(customDelay)
                isSomeBtnClickable.set(true)
            }
            return true
        }
        return false
    }

    // Skipped when selfie data is not loaded.
    private fun doTrackNsfwException() {
        val analytics = getAnalyticsParams() ?: return

        tracker.trackNsfwException(
            feature = Feature.SELFIE,
            prompt = analytics.text,
            styleServerId = analytics.style,
        )
    }

    private fun doTrackGenerationSuccess(timeSec: Int) {
        val analytics = getAnalyticsParamsShort() ?: return
        tracker.trackSelfieRequestSuccess(
            timeSec = timeSec,
            style = analytics.style,
            type = analytics.type,
        )
    }

    private fun doTrackGenerationFailed(reason: String) {
        val analytics = getAnalyticsParamsShort() ?: return

        tracker.trackSelfieFailed(
            reason = reason,
            style = analytics.style,
            type = analytics.type,
        )
    }

    // Loads the tapped selfie's data directly rather than from params. onSelfieItemClicked calls
    // this before updateSelfieInfoInParams switches params to that selfie.
    private suspend fun doTrackBtnGenerationCreateClicked(selfieId: String) {
        val selfieInfo = selfiesDataInteractor.getSelfieWithInfo(selfieId) ?: return
        val analyticsParams = getAnalyticsParamsShort(selfieId, selfieInfo) ?: return
        tracker.trackSelfieCreateClicked(
            style = analyticsParams.style,
            type = analyticsParams.type,
        )
    }

    private fun doTrackBtnSaveClicked() {
        val paramsState = getAnalyticsParams() ?: return
        tracker.trackBtnSaveClicked(
            style = paramsState.style,
            text = paramsState.text,
            pictureUsed = paramsState.pictureUsed,
            type = paramsState.generateType,
        )
    }

    private fun doTrackBtnShareClicked() {
        val paramsState = getAnalyticsParams() ?: return
        tracker.trackBtnShareClicked(
            style = paramsState.style,
            text = paramsState.text,
            pictureUsed = paramsState.pictureUsed,
            type = paramsState.generateType,
        )
    }

    private fun doTrackBtnLikeClicked() {
        val params = getAnalyticsParams() ?: return

        tracker.trackBtnLikeClicked(
            style = params.style,
            text = params.text,
            pictureUsed = params.pictureUsed,
            type = params.generateType,
        )
    }

    internal fun getImageLoader() = imageLoaderManager.selfieImageLoader

    fun getAdsRewardedViewModel() = adsRewardedViewModel

    fun getAdsNativeViewModel() = adsNativeViewModel

    // Wraps the original input image source taken from the params.
    internal fun getInputImage(): ImageUi {
        return ImageUi.ImageComplex(_paramsState.value.infer.inputImage)
    }

    // Repeats of the current position are ignored, so saved state and the selected preview change
    // only on a real move. A position with no result still updates the index but keeps the old
    // selection.
    internal fun onUpdateCurrentPosition(position: Int) {
        if (_currentPosition.value == position) return

        savedState[KEY_POSITION] = position
        _currentPosition.value = position

        val currentItem = _resultsState.value.getOrNull(position)
        currentItem?.let {
            updateSelectedPreviewById(it.id.value)
        }
    }

    // Passes the current selfie id together with the video and thumbnail paths from the completed
    // video state; the thumbnail path may be null.
    fun navigateToSelfieVideo() {
        val completed = videoGenerateState.value as VideoGenerate.Completed
        navigateTo(
            R.id.action_selfieResultFragment_to_selfieVideoFragment,
            SelfieVideoFragment.buildArgs(_paramsState.value.selfieId, completed.videoUrl, completed.thumbnailUrl),
        )
    }

    // Returns the video state to its idle value.
    fun resetVideoGenerateState() {
        _videoGenerateState.value = VideoGenerate.NotProcess
    }

    // Goes through showAlertMessage, so it is dropped if an alert was already shown during this
    // attempt.
    fun showSelfieGenerateVideoError() {
        showAlertMessage(AlertMessageUi.SelfieVideoFlowSomethingWrong)
    }

    /*
     * Events
     * */
    private fun collectMoreSelfies() {
        // Rebuilds the "more selfies" list when the params change, when availability changes, or
        // when a non-empty category list arrives. The params value itself is unused in the lambda;
        // combining it makes picking a new selfie refilter the list.
        viewModelScope.launch {
            combine(
                flow = _paramsState,
                flow2 = generationAvailableInteractor.availabilityFlow,
                flow3 = selfiesDataInteractor.selfies
                    .filterNotNull()
                    .filter { categories -> categories.isNotEmpty() },
            ) { _, available, selfies ->
                buildUi(selfies, available)
            }.collect { selfiesUis ->
                _selfiesState.value = selfiesUis
            }
        }
    }

    // Every category gets the same localized title, and the selfie matching the params selfieId is
    // left out of each category's list.
    private fun buildUi(
        selfies: List<SelfieCategoryData>,
        available: Availability,
    ): SelfiesStateUi.SelfieCategories {
        val categoriesUi = selfies.map { data ->
            SelfieCategoryUi(
                id = data.id.value,
                title = resourcesInteractor.getResourceText(ResTextName.RESULT_SELFIE_MORE_FILTERS),
                isPopular = data.id.isPopular,
                selfies = data.selfies
                    .filter { selfie -> selfie.id != _paramsState.value.selfieId }
                    .mapNotNull { selfie ->
                        val byCategory = buildUi(selfie, data.id, available)
                        byCategory
                    },
            )
        }

        return SelfiesStateUi.SelfieCategories(categoriesUi)
    }

    // The first launch loads the lottie path once. The second keeps the image cards and the
    // upscale button in step with availability, results and the selected position until the scope
    // ends.
    private fun collectUpscaleState() {
        viewModelScope.launch {
            animationFilePatch = getLottieAnimationFilePathUseCase(IGetLottieAnimationFilePathUseCase.AnimationShare.RESULT)
        }
        viewModelScope.launch {
            combine(
                availableUpscaleState,
                _resultsState,
                _currentPosition,
            ) { availableUpScale, _, _ ->
                updateData(availableUpScale)
            }.collect()
        }
    }

    // Rebuilds the image cards from the results, copying the like flag from the card at the same
    // index; cards at new indices start unliked. The upscale button is refreshed before the new
    // list is published.
    private suspend fun updateData(availableUpScale: IUpScaleInteractor.Availability) {
        val currentImages = _imagesUiState.value
        val newImages = _resultsState.value.mapIndexed { index, item ->
            val itemUi = currentImages.getOrNull(index)

            if (itemUi == null) {
                item.toGenerationImageUi(false)
            } else {
                item.toGenerationImageUi(false, itemUi.isLike)
            }
        }

        updateUpscaleButton(availableUpScale = availableUpScale)
        _imagesUiState.value = newImages
    }

    // Maps interactor states onto the screen. Loading starts both animations, Success stores the
    // results and stops them, and Error stops them and routes the throwable through onSomeError.
    private fun collectGenerationState() {
        viewModelScope.launch {
            selfieResultScreenInteractor.generationState.collect {
                when (it) {
                    IGenerationResultScreenInteractor.GenerationState.Default -> {
                        _screenUiState.value = ScreenStateUi.Default
                    }

                    IGenerationResultScreenInteractor.GenerationState.Loading -> {
                        _screenUiState.value = ScreenStateUi.Loading
                        runEmitTextAnimation()
                        runEmitProgressAnimation()
                    }

                    is IGenerationResultScreenInteractor.GenerationState.Success -> {
                        // With an additional count, the new images are appended. For example, two
                        // results on screen plus three new ones give five, and the position stays
                        // where it was.
                        _resultsState.value =
                            if (curNumberOfResults?.isAdditional == true) {
                                _resultsState.value + it.result.images
                            } else {
                                it.result.images
                            }
                        // On every success the first result becomes selected, even when the new
                        // results were appended.
                        selectedImageId = _resultsState.value.firstOrNull()?.id?.value

                        // Runs after _resultsState is set, because updateData reads the fresh
                        // list, and before curNumberOfResults is cleared below.
                        updateData(
                            interpretationType = it.interpretationType,
                            curNumberOfResults = this@SelfieResultViewModel.curNumberOfResults,
                        )

                        stopEmitTextAnimation()
                        stopEmitProgressAnimation()

                        // Clearing the count here makes the next buildOptions fetch a fresh one.
                        curNumberOfResults = null

                        doTrackGenerationSuccess(it.timeSec)

                        // Blurred results are tracked with the prompt and explained with a message
                        // that depends on premium status.
                        if (it.hasIsBlur) {
                            tracker.trackNsfwResultBlurred(
                                feature = Feature.SELFIE,
                                prompt = it.options.positivePrompt,
                            )
                            val message = if (premiumInteractor.isPremium) {
                                AlertMessageUi.NsfwContent.ImageIsBlur.UserIsPrem
                            } else {
                                AlertMessageUi.NsfwContent.ImageIsBlur.UserIsFree
                            }
                            showAlertMessage(message)
                        }
                    }

                    is IGenerationResultScreenInteractor.GenerationState.Error -> {
                        // Only the animations are stopped here; the screen state is left as it
                        // was.
                        stopEmitTextAnimation()
                        stopEmitProgressAnimation()

                        commonCallbacks.onSomeError(it.throwable)
                    }
                }
            }
        }
    }

    /*
     * UI events
     * */
    internal fun onReceiveBannerProResult(result: ProResult) {
        viewModelScope.launch {
            when (result) {
                ProResult.New -> {}
                ProResult.WithSaveOldResult -> {
                    // For example, if the use case returns 4 real results and 1 is on screen, the
                    // preset asks for 3 with isAdditional, and collectGenerationState appends them
                    // to the one already shown.
                    val model = getNumberOfResultsUseCase(IGetNumberOfResultsUseCase.LogicType.SELFIE_STABLE)
                    // Results already shown are kept and subtracted from the new real count.
                    curNumberOfResults = model.copy(
                        realResults = model.realResults - _resultsState.value.size,
                        isAdditional = true,
                    )
                }
            }

            // Runs for every result, after any count adjustment.
            doRunGenerationAgain()
        }
    }

    // A simple purchase asks the interactor to reinterpret the last generation as unlocked
    // results. A purchase at the next step reruns generation, and the free trial shows an
    // interstitial first and then reruns.
    internal fun onReceiveBannerLimitResult(result: LimitResult) {
        viewModelScope.launch {
            when (result) {
                LimitResult.SuccessPurchase.Simple -> {
                    selfieResultScreenInteractor.updateInterpretationTypeByLastGeneration(
                        IGenerationResultScreenInteractor.InterpretationType.RESULTS,
                    )
                }

                LimitResult.SuccessPurchase.NextStep -> {
                    doRunGenerationAgain()
                }

                LimitResult.Canceled.Simple -> {}

                // Declining at the next step shows an interstitial and spends the one special
                // generation; the screen is left only when no successful result is on screen.
                LimitResult.Canceled.NextStep -> {
                    adsInterstitialInteractor.doShowInterstitialAd()
                    adsInterstitialInteractor.setAvailableOneSpecialGeneration(false)

                    if (selfieResultScreenInteractor.generationState.value !is IGenerationResultScreenInteractor.GenerationState.Success) {
                        navigateBackWithDelay()
                    }
                }

                // The rewarded ad for a new result is run by the generation strategy.
                is LimitResult.WatchAd -> {}

                is LimitResult.TryFree -> {
                    adsInterstitialInteractor.doShowInterstitialAd()
                    doRunGenerationAgain()
                }
            }
        }
    }

    // Rewarded upscale and watermark requests go back to the rewarded-ads view model, and any
    // other watched-ad action reruns generation. Cancel leaves the screen. A purchase request
    // opens the banner placement for its action, and other actions do nothing.
    internal fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        when (result) {
            is RemoveAdsResult.WatchAd -> {
                when (result.action) {
                    RemoveAdsResult.Action.UPSCALE -> {
                        adsRewardedViewModel.onShowRewarded(action = IAdsRewardedViewModel.Action.UPSCALE)
                    }

                    RemoveAdsResult.Action.REMOVE_WATERMARK -> {
                        adsRewardedViewModel.onShowRewarded(action = IAdsRewardedViewModel.Action.REMOVE_WATERMARK)
                    }

                    else -> {
                        doRunGenerationAgain()
                    }
                }
            }

            is RemoveAdsResult.Cancel -> {
                navigateBackWithDelay()
            }

            is RemoveAdsResult.PurchaseBanner -> {
                when (result.action) {
                    RemoveAdsResult.Action.OFFER -> navigateToBanner(HtmlDynamicBannerArg.PlacementId.REMOVE_ADS)
                    RemoveAdsResult.Action.NEW_RESULT -> navigateToBanner(HtmlDynamicBannerArg.PlacementId.NO_REWARDED)
                    RemoveAdsResult.Action.UPSCALE -> navigateToBanner(HtmlDynamicBannerArg.PlacementId.REMOVE_ADS)
                    else -> Unit
                }
            }
        }
    }

    // For LoseIt, the delayed navigation is started first, but the interstitial is requested
    // before its 150 ms wait has passed.
    internal fun onReceiveWillBeGoneResult(result: WillBeGoneResults) {
        when (result) {
            WillBeGoneResults.TryFree -> {
                navigateToBanner(HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION_BTN_CLICKED)
            }

            WillBeGoneResults.LoseIt -> {
                navigateBackWithDelay()
                adsInterstitialInteractor.doShowInterstitialAd()
            }
        }
    }

    internal fun onBtnTryFreeClicked() {
        navigateToBanner(HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION_BTN_CLICKED)
    }

    // Clears the Saved dialog once the view finishes its saving animation.
    internal fun onAnimationSavingComplete() {
        viewModelScope.launch {
            _dialogCompleteState.value = Dialog.Nothing
        }
    }

    // Uses the shared click flag directly instead of a timer, so save and share stay blocked while
    // the video is built. The video is made from the original input image and the selected file of
    // the current result; a null from the interactor means failure.
    internal fun onBtnMakeVideoClicked() {
        if (isSomeBtnClickable.get()) {
            isSomeBtnClickable.set(false)
            viewModelScope.launch {
                val itemCurrent = getCurrentItem() ?: return@launch

                val params = _paramsState.value
                val inputImage = params.infer.inputImage as ImageSource.Local
                _videoGenerateState.value = VideoGenerate.Process
                val generatedVideoFile =
                    selfiesDataInteractor.createVideoWithThumbnailFromImages(
                        imageFirstPath = inputImage.localPath,
                        imageSecondPath = itemCurrent.selectedFilePatch,
                    )
                if (generatedVideoFile == null) {
                    _videoGenerateState.value = VideoGenerate.Error
                } else {
                    _videoGenerateState.value = VideoGenerate.Completed(
                        videoUrl = generatedVideoFile.first.absolutePath,
                        thumbnailUrl = generatedVideoFile.second?.absolutePath,
                    )
                }

                isSomeBtnClickable.set(true)
            }
        }
    }

    // Tracking runs on every tap, including ignored ones. The Saved dialog appears before saving;
    // afterwards the image is liked remotely and a review is requested.
    internal fun onBtnSaveClicked() {
        doTrackBtnSaveClicked()

        if (isAvailableClick(ANIMATION_DELAY_SAVE)) {
            viewModelScope.launch {
                val itemCurrent = getCurrentItem() ?: return@launch

                _dialogCompleteState.value = Dialog.Saved
                // The gallery copy is prepared with skipWatermark set, so the watermark image
                // passed in is not applied.
                prepareImageAndSaveInGalleryUseCase.invoke(generationFile = itemCurrent, imgWatermark = ImgWatermark.imgWatermark, skipWatermark = true)
                doLikeCurrentImageRemote()
                showRateReview(ShowRateReview.SAVE)
            }
        }
    }

    // Tracking runs on every tap, while sharing runs at most once per 500 ms. A null from the
    // prepare step ends the coroutine without sharing, liking or asking for a review.
    internal fun onBtnShareClicked() {
        doTrackBtnShareClicked()

        if (isAvailableClick()) {
            viewModelScope.launch {
                val itemCurrent = getCurrentItem() ?: return@launch
                val shareData = prepareImageBySharingUseCase.invoke(generationFile = itemCurrent, imgWatermark = ImgWatermark.imgWatermark, skipWatermark = true) ?: return@launch

                shareFile(
                    org.cyridex.aiart.presentation.navigation.models.ShareData(
                        shareData.file,
                        shareData.mimeType,
                        shareData.authority,
                        shareData.title,
                        shareData.message,
                    ),
                )

                doLikeCurrentImageRemote()
                showRateReview(ShowRateReview.SHARE)
            }
        }
    }

    // Toggles the like flag of the card at the given position. newImages is computed now from the
    // list as it is at call time, and only the assignment happens in the coroutine.
    internal fun onLikeItemClicked(position: Int) {
        val item = _imagesUiState.value[position]
        val newImages = _imagesUiState.value.mapIndexed { index, it ->
            if (index == position) {
                it.copy(isLike = !item.isLike)
            } else {
                it
            }
        }

        viewModelScope.launch {
            _imagesUiState.value = newImages
        }

        // item still holds the flag from before the toggle, so tracking and the remote like run
        // only when a card goes from unliked to liked; unliking is never sent.
        if (!item.isLike) {
            doTrackBtnLikeClicked()
            doLikeCurrentImageRemote()
        }
    }

    // When an upscaled file already exists, the tap only switches between the original and
    // upscaled file, with no new work. Otherwise premium or ad-free availability upscales at once,
    // and any other availability asks for a rewarded ad first. For example, with filePathUpScaled
    // set and isUpScaledSelected true, the flag becomes false and the button shows UpScale.
    internal fun onBtnUpscaleClicked() {
        viewModelScope.launch {
            val item = getCurrentItem() ?: return@launch

            if (item.filePathUpScaled != null) {
                updateCurrentItem(
                    item.copy(
                        isUpScaledSelected = !item.isUpScaledSelected,
                    ),
                )
            } else {
                when (availableUpscaleState.value) {
                    IUpScaleInteractor.Availability.AvailableByPrem -> {
                        doRunActionAfterReworded(IAdsRewardedViewModel.Action.UPSCALE)
                    }

                    IUpScaleInteractor.Availability.AvailableWithoutAds -> {
                        doRunActionAfterReworded(IAdsRewardedViewModel.Action.UPSCALE)
                    }

                    else -> {
                        getAdsRewardedViewModel().onShowRewarded(action = IAdsRewardedViewModel.Action.UPSCALE)
                    }
                }
            }
        }
    }

    // Tracks the tap, then sends an unavailable premium selfie to the try-also banner. Other
    // states load the selfie into params, which also refilters the "more selfies" list. With only
    // the one special generation left, premium states rerun generation and others open the limit
    // banner; with any other availability generation reruns.
    internal fun onSelfieItemClicked(item: SelfieUi) {
        viewModelScope.launch {
            doTrackBtnGenerationCreateClicked(item.id)

            when {
                item.premState == SelfieUi.PremState.Prem.NotAvailable -> {
                    navigateTo(
                        R.id.action_global_to_dynamic_subscription_html,
                        HtmlDynamicBannerArg.buildArgs(HtmlDynamicBannerArg.PlacementId.SELFIE_TRY_ALSO),
                    )

                    return@launch
                }

                item.premState == SelfieUi.PremState.Prem.Available ||
                    item.premState == SelfieUi.PremState.Prem.AvailableWithAds ||
                    item.premState == SelfieUi.PremState.NotPrem -> {
                    updateSelfieInfoInParams(item.id)
                }

                else -> return@launch
            }

            // Availability is read once, at this moment, through first().
            when (generationAvailableInteractor.availabilityFlow.first()) {
                is Availability.AvailableWithOneSpecialGeneration -> {
                    if (item.premState is SelfieUi.PremState.Prem) {
                        doRunGenerationAgain()
                    } else {
                        navigateTo(
                            R.id.action_global_to_dynamic_subscription_html,
                            HtmlDynamicBannerArg.buildArgs(HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION),
                        )
                    }
                }

                else -> {
                    doRunGenerationAgain()
                }
            }
        }
    }

    // Locked results on screen open the will-be-gone dialog and keep the screen; its answer comes
    // back through onReceiveWillBeGoneResult. Otherwise the screen asks for a review, goes back,
    // stops animations and the strategy, and emits LeaveSelfieScreen.
    override fun onBackPressed() {
        if (isResultSelfieLocked() && _resultsState.value.isNotEmpty()) {
            val args = ResultsWillBeGoneArgs(
                results = _resultsState.value.map { ResultsWillBeGoneArgs.Result(filePath = it.filePath) },
            )

            navigateTo(
                R.id.action_selfieResultFragment_to_resultsWillBeGoneDialogFragment,
                ResultsWillBeGoneDialogFragment.buildArgs(args),
            )
            return
        }

        tryShowRateReview()

        super.onBackPressed()
        stopEmitTextAnimation()
        stopEmitProgressAnimation()
        stopStrategy()

        viewModelScope.launch {
            _uiEvent.emit(SelfieResultUiEvent.LeaveSelfieScreen)
        }
    }

    // Only an upscale with no ad available opens the remove-ads dialog; its choice returns through
    // onReceiveRemoveAdsResult with the UPSCALE action.
    override fun onNowAdNotAvailable(action: IAdsRewardedViewModel.Action?) {
        when (action) {
            IAdsRewardedViewModel.Action.UPSCALE -> {
                navigateTo(
                    R.id.action_selfieResultFragment_to_removeAdsDialogFragment,
                    RemoveAdsDialogFragment.buildNoAdsAtMoment(RemoveAdsResult.Action.UPSCALE),
                )
            }

            else -> {
                // Do nothing
            }
        }
    }

    // Stops the strategy and asks the interactor to delete the files behind the current image
    // cards; images that toPath maps to null are skipped.
    override fun onCleared() {
        super.onCleared()

        stopStrategy()

        val files = _imagesUiState.value
            .mapNotNull { it.image.toPath() }
        selfiesDataInteractor.deleteTemporaryGenerationFiles(files)
    }

    // Waits 150 ms before going back.
    private fun navigateBackWithDelay() {
        viewModelScope.launch {
            delay(150)
            navigateBack()
        }
    }

    private fun navigateToBanner(placementId: HtmlDynamicBannerArg.PlacementId) {
        navigateTo(
            R.id.action_global_to_dynamic_subscription_html,
            HtmlDynamicBannerArg.buildArgs(placementId),
        )
    }

    // Used when no rewarded ad can be shown for a new result; the dialog's choice returns with the
    // NEW_RESULT action.
    private fun navigateToRemoveAdDialogAdNotAvailable() {
        navigateTo(
            R.id.action_selfieResultFragment_to_removeAdsDialogFragment,
            RemoveAdsDialogFragment.buildNoAdsAtMoment(RemoveAdsResult.Action.NEW_RESULT),
        )
    }

    // Atomic check-and-set, so when several alerts arrive in one attempt only the first is shown.
    private fun showAlertMessage(alertMessage: AlertMessageUi) {
        if (!isAlertShown.getAndSet(true)) {
            showAlertMessageDialog(alertMessage)
        }
    }

    // The save review waits 4000 ms, the same length as ANIMATION_DELAY_SAVE; the share review is
    // requested at once.
    private fun showRateReview(rateReview: ShowRateReview) {
        when (rateReview) {
            ShowRateReview.SAVE -> {
                viewModelScope.launch {
                    delay(4000L)
                    rateReviewInteractor.tryShowRateReviewForSave()
                }
            }

            ShowRateReview.SHARE -> {
                rateReviewInteractor.tryShowRateReviewForShare()
            }
        }
    }

    // Hooks the strategy interactor calls to check state, build options and report errors. Several
    // of them launch into viewModelScope and return before their work is done.
    internal inner class CommonCallbacks : IStrategyInteractor.ICommonCallbacks {

        /**
         * Loads selfie data on first use. When the id is unknown it reports an error through
         * onSomeError and returns null.
         */
        suspend fun getSelfieInfo(): SelfieDataWithInfo? {
            val selfieInfo = _paramsState.value.selfieInfo
            if (selfieInfo != null) return selfieInfo

            updateSelfieInfoInParams(_paramsState.value.selfieId)
            val updatedSelfieInfo = _paramsState.value.selfieInfo
            if (updatedSelfieInfo == null) {
                // something went wrong
                onSomeError(Throwable("No such selfie with id = ${_paramsState.value.selfieId}"))
            }

            return updatedSelfieInfo
        }

        override fun isNetworkAvailable(): Boolean {
            return networkAvailableUseCase.isOnline()
        }

        /**
         * Always false for selfies.
         */
        override fun isSpecialAvailable(): Boolean {
            return false
        }

        /**
         * Done when buildOptions forced it or when the last generation succeeded.
         */
        override fun isDoneStrategy(): Boolean {
            if (isStrategyForcedDone) return true

            return selfieResultScreenInteractor.generationState.value is IGenerationResultScreenInteractor.GenerationState.Success
        }

        /**
         * The one special generation means results are shown locked; any other availability shows
         * them normally. Only the current availability value is read.
         */
        suspend fun getInterpretationTypeOfResults(): IGenerationResultScreenInteractor.InterpretationType {
            return generationAvailableInteractor.availabilityFlow.first().let {
                if (it is Availability.AvailableWithOneSpecialGeneration) {
                    IGenerationResultScreenInteractor.InterpretationType.RESULTS_LOCKED
                } else {
                    IGenerationResultScreenInteractor.InterpretationType.RESULTS
                }
            }
        }

        /**
         * Counts one selfie generation each time the strategy reports a watched ad.
         */
        override fun onAdHasBeenViewed() {
            viewModelScope.launch {
                incrementSelfieGenerationCounterUseCase()
            }
        }

        /**
         * Returns immediately; options are installed later in the launched coroutine.
         */
        override fun onBuildOptions() {
            viewModelScope.launch {
                buildOptions()
            }
        }

        /**
         * Steps run in order: interpretation, then selfie data, then the locked check. A locked
         * result for a non-premium selfie therefore marks the strategy done before a count is
         * fetched or options are installed.
         */
        private suspend fun buildOptions() {
            val interpretationType = getInterpretationTypeOfResults()

            // Without selfie info nothing is installed.
            val selfieDataWithInfo = getSelfieInfo() ?: return
            localSelfieDataWithInfo = selfieDataWithInfo

            // Locked results for a non-premium selfie lead to the limit banner.
            if (interpretationType == IGenerationResultScreenInteractor.InterpretationType.RESULTS_LOCKED &&
                !selfieDataWithInfo.isPrem
            ) {
                isStrategyForcedDone = true
                navigateToBanner(HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION)
                return
            }

            // A count kept from an earlier call is reused; it is cleared only after a successful
            // generation, so after an error the same count is used again.
            val numberOfResults = curNumberOfResults
                ?: getNumberOfResultsUseCase(IGetNumberOfResultsUseCase.LogicType.SELFIE_STABLE)
            curNumberOfResults = numberOfResults

            val params = _paramsState.value
            // For example, a selfie whose category id is in selfieCategoryIdsForNewMicroservices
            // gets NEW_MICROSERVICES and single-image results, while one matched only by its own
            // id gets NEW_MICROSERVICES with the flag left false.
            val generationWay =
                if (!selfieIdsForNewMicroservices.contains(selfieDataWithInfo.id) &&
                    !selfieCategoryIdsForNewMicroservices.contains(selfieDataWithInfo.categoryId.value)
                ) {
                    GenerationWay.OLD_MICROSERVICES
                } else {
                    GenerationWay.NEW_MICROSERVICES
                }
            _isSingleImageResult.value = selfieCategoryIdsForNewMicroservices.contains(selfieDataWithInfo.categoryId.value)

            // Positive and negative prompts are picked by the input's gender type, and isRisky is
            // fixed to false.
            selfieResultScreenInteractor.installGenerationOptions(
                options = GenerationOptions(
                    generationWay = generationWay,
                    type = Type.SELFIE,
                    numberOfResults = numberOfResults,
                    positivePrompt = selfieDataWithInfo.getPromptByGenderType(params.infer.genderType),
                    negativePrompt = selfieDataWithInfo.getNegativePromptByGenderType(params.infer.genderType),
                    isRisky = false,
                    styleId = selfieDataWithInfo.styleId,
                    aspectRatio = defaultAspectRatioBySelfie,
                    inputImage = params.infer.inputImage,
                    strength = selfieDataWithInfo.strength,
                    isFaceSwap = selfieDataWithInfo.isFaceSwap,
                    condScale = selfieDataWithInfo.condScale,
                    refinerStrength = selfieDataWithInfo.refinerStrength,
                    selfieFidelity = selfieDataWithInfo.selfieFidelity,
                    adapterScale = selfieDataWithInfo.adapterScale,
                ),
                interpretationType = interpretationType,
            )
        }

        override fun onResetOptions() {
            selfieResultScreenInteractor.resetOptions()
        }

        /**
         * Only the text animation stops here, not the progress counter. Every error is tracked
         * with toAnalytic's reason. NSFW errors are also tracked with the prompt and shown with a
         * premium-dependent message, a missing face gets its own alert, and the rest share the
         * generic error alert. All alerts go through showAlertMessage, so at most one is shown per
         * attempt.
         */
        override fun onSomeError(throwable: Throwable?) {
            stopEmitTextAnimation()
            doTrackGenerationFailed(reason = throwable.toAnalytic())

            when (throwable) {
                is IGenerationInteractor.NsfwException -> {
                    doTrackNsfwException()

                    val alertDescUi = if (premiumInteractor.isPremium) {
                        AlertMessageUi.NsfwContent.Blocked.UserIsPrem
                    } else {
                        AlertMessageUi.NsfwContent.Blocked.UserIsFree
                    }
                    showAlertMessage(alertDescUi)
                    return
                }

                is IGenerationInteractor.NoFaceDetectedException -> {
                    showAlertMessage(AlertMessageUi.NoFaceDetectedError)
                    return
                }

                is IGenerationInteractor.AllResultsBlurException -> {
                    showAlertMessage(
                        alertMessage = AlertMessageUi.SomeError,
                    )
                    return
                }

                else -> {
                    // inform user
                    showAlertMessage(
                        alertMessage = AlertMessageUi.SomeError,
                    )
                }
            }
        }
    }

    // Navigation hooks for the strategy. Every route except the subscription screen also stops the
    // strategy after routing.
    inner class NavigationCallbacks : IStrategyInteractor.INavigationCallbacks {

        override fun onNavigateToSubscriptionScreen() {
            navigateToBanner(HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION)
        }

        override fun onNavigateToRemoveAdDialogAdNotAvailable() {
            navigateToRemoveAdDialogAdNotAvailable()
            stopStrategy()
        }

        override fun onNavigateToRewardedAdInterrupted() {
            showAlertMessage(AlertMessageUi.RewardedAdInterrupted)
            stopStrategy()
        }

        /**
         * Tracked with CUSTOM_ERROR_MESSAGE_CHECK_CONNECTION instead of an exception.
         */
        override fun onNetworkNotAvailable() {
            doTrackGenerationFailed(reason = CUSTOM_ERROR_MESSAGE_CHECK_CONNECTION)
            showAlertMessage(AlertMessageUi.NoInternetConnectionGeneration)
            stopStrategy()
        }
    }

    // Starts a strategy run through the interactor.
    internal fun doStrategy() {
        generationStrategyInteractor.doStartStrategy()
    }
}
