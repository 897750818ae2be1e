/*
 * Drives the baby-maker result screen by keeping the generated files, the selected position,
 * watermark and upscale controls, dialogs and loading animations in state flows that the UI reads.
 * On creation it registers itself as the rewarded-ad callback target and gives CommonCallbacks and
 * NavigationCallbacks to the strategy interactor. The interactor calls back through them to check
 * for completion, report errors, rebuild options and navigate. Generation states go to a
 * collector, while watermark availability, upscale availability, results and position are combined
 * so that any change rebuilds the image list and the button and watermark state. User actions
 * either edit the selected GenerationFile in _resultsState directly or go through a rewarded ad,
 * whose completion comes back in doRunActionAfterReworded.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import logging.Logger2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IBabyMakerEventsTracker
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.IAdsResultInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.IWatermarkInteractor
import org.cyridex.aiart.interactors.interactors.ads_themify.AdsThemifyInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerAvailableInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.babymaker.IBabyMakerStrategyInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.strategy.IStrategyInteractor
import org.cyridex.aiart.models.Availability
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.NumberOfResults
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.presentation.common_ads.AdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.IAdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.themify.viewmodel.AdsThemifyNativeViewModel
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.ImgWatermark
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.features.babymaker.R
import org.cyridex.aiart.presentation.uikit.compose.WaterMarkStateUi
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase
import org.cyridex.aiart.usecases.cases.INetworkAvailableUseCase
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileBySharingUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase

/**
 * Screen state holder whose dependencies include two ad view models it hands out to the UI and a
 * set of interactors and use cases it calls. It implements the rewarded-ad callbacks itself.
 */
class BabyMakerResultViewModel(
    args: BabyMakerResultArgs,
    private val savedState: SavedStateHandle,
    private val adsRewardedViewModel: AdsRewardedViewModel,
    private val adsNativeViewModel: AdsThemifyNativeViewModel,
    internal val babymakerResultScreenInteractor: IBabyMakerResultScreenInteractor,
    private val babyMakerStrategyInteractor: IBabyMakerStrategyInteractor,
    private val babyMakerAvailableInteractor: IBabyMakerAvailableInteractor,
    internal val premiumInteractor: IPremiumInteractor,
    private val watermarkInteractor: IWatermarkInteractor,
    private val upScaleInteractor: IUpScaleInteractor,
    private val adsThemifyInteractor: AdsThemifyInteractor,
    private val adsInterstitialInteractor: IAdsInterstitialInteractor,
    private val resourcesInteractor: IResourcesInteractor,
    internal val getNumberOfResultsUseCase: IGetNumberOfResultsUseCase,
    private val prepareImageBySharingUseCase: IPrepareGenerationFileBySharingUseCase,
    private val prepareImageAndSaveInGalleryUseCase: IPrepareGenerationFileAndSaveInGalleryUseCase,
    private val networkAvailableUseCase: INetworkAvailableUseCase,
    private val getLottieAnimationFilePathUseCase: IGetLottieAnimationFilePathUseCase,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
    private val tracker: IBabyMakerEventsTracker,
) : BaseViewModel(), IAdsRewardedViewModel.ICallbacks {

    /**
     * Seeded from the navigation args; it is internal, so other code in the module can read or
     * replace it.
     */
    internal val _paramsState = MutableStateFlow(args.params)
    /**
     * Generated files for the screen, index-aligned with _currentPosition; it starts empty. Every
     * write in this class replaces the whole list with a new one, so the StateFlow emits and the
     * combine in collectWatermarkAndUpscaleState rebuilds the UI.
     */
    internal val _resultsState: MutableStateFlow<List<GenerationFile>> = MutableStateFlow(emptyList())

    /**
     * Started eagerly so that .value is current for synchronous reads in onBtnUpscaleClicked and
     * onSwitchWatermark even before the UI subscribes; until the interactor emits, the ads-based
     * availability is assumed.
     */
    private val availableWatermarkState: StateFlow<IWatermarkInteractor.Availability> =
        watermarkInteractor.flowAvailableWatermark
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = IWatermarkInteractor.Availability.AvailableWithAds,
            )

    /**
     * Same eager conversion for upscale availability, read synchronously when the upscale button
     * is pressed.
     */
    private val availableUpscaleState: StateFlow<IUpScaleInteractor.Availability> =
        upScaleInteractor.flowAvailableUpscale
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = IUpScaleInteractor.Availability.AvailableWithAds,
            )

    /**
     * Stays Loading until updateData receives the RESULTS interpretation.
     */
    internal val _screenUiState: MutableStateFlow<ScreenStateUi> =
        MutableStateFlow(ScreenStateUi.Loading)
    private val screenState: StateFlow<ScreenStateUi> = _screenUiState.asStateFlow()

    private val _imagesUiState: MutableStateFlow<List<GeneratedImageUi>> =
        MutableStateFlow(emptyList())
    private val imagesUiState: StateFlow<List<GeneratedImageUi>> = _imagesUiState.asStateFlow()

    /**
     * Restored from SavedStateHandle under KEY_POSITION so the selected image survives process
     * recreation; 0 when nothing was saved.
     */
    private val _currentPosition: MutableStateFlow<Int> =
        MutableStateFlow(savedState.get<Int>(KEY_POSITION) ?: 0)
    private val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()

    /**
     * Locked and on until the first combine pass finds a file at the current position.
     */
    private val _watermarkState: MutableStateFlow<WaterMarkStateUi> =
        MutableStateFlow(WaterMarkStateUi(isUnlocked = false, isOn = true))
    private val watermarkState: StateFlow<WaterMarkStateUi> = _watermarkState.asStateFlow()

    /**
     * Hidden until updateUpscaleButton runs, which needs a file at the current position.
     */
    private val _buttonControlState: MutableStateFlow<ButtonControlViewStateUi> =
        MutableStateFlow(ButtonControlViewStateUi.Hide)
    private val buttonControlState: StateFlow<ButtonControlViewStateUi> =
        _buttonControlState.asStateFlow()

    private val _dialogCompleteState: MutableStateFlow<Dialog> =
        MutableStateFlow<Dialog>(Dialog.Nothing)
    private val dialogCompleteState: StateFlow<Dialog> = _dialogCompleteState.asStateFlow()

    /**
     * Word shown under the loading animation; empty means no word.
     */
    private val _animationText: MutableStateFlow<String> = MutableStateFlow("")
    private val animationText: StateFlow<String> = _animationText.asStateFlow()

    /**
     * Elapsed seconds of the progress animation, from 0 to MAX_PROGRESS_COUNT_SECONDS.
     */
    private val _animationProgress: MutableStateFlow<Int> = MutableStateFlow(0)
    private val animationProgress: StateFlow<Int> = _animationProgress.asStateFlow()

    /**
     * The jobs are kept so that each restart cancels the previous loop and two loops never emit
     * into the same flow.
     */
    private var animationProgressGenerateJob: Job? = null
    private var animationTextGenerateJob: Job? = null

    // When set, the strategy is treated as done regardless of the generation state.
    private var isStrategyForcedDone: Boolean = false

    /**
     * Lets only the first alert of a generation run through showAlertMessage; doRunGenerationAgain
     * clears it.
     */
    private val isAlertShown: AtomicBoolean = AtomicBoolean(false)
    /**
     * Lottie file path, loaded asynchronously at start-up; it is only read when the button state
     * is rebuilt, and null is turned into an empty string there.
     */
    private var animationFilePatch: String? = null

    /**
     * Single click lock shared by save and share, so a save also blocks share for the save delay.
     */
    private val isSomeBtnClickable: AtomicBoolean = AtomicBoolean(true)
    private var delayJob: Job? = null

    internal val commonCallbacks: CommonCallbacks = CommonCallbacks()
    private val navigationCallbacks: NavigationCallbacks = NavigationCallbacks()

    /**
     * Only isAdditional is read in this class: when it is true, a new run keeps the current
     * position instead of jumping to the first image.
     */
    internal var curNumberOfResults: NumberOfResults? = null
    internal var selectedImageId: String? = null

    /**
     * Flow of strategies offered by the interactor, collected in onScreenStarted and also exposed
     * to the UI.
     */
    private val newStrategyAvailableFlow = babyMakerStrategyInteractor.strategyAvailableFlow

    /**
     * The rewarded callbacks are set before any ad can be shown, and the strategy callbacks are
     * set before the collectors start, so onScreenStarted can only ever start a strategy that has
     * its callbacks in place.
     */
    init {
        adsRewardedViewModel.callbacks = this
        babyMakerStrategyInteractor.setCommonCallbacks(commonCallbacks)
        babyMakerStrategyInteractor.setNavigationCallbacks(navigationCallbacks)

        collectWatermarkAndUpscaleState()
        collectGenerationState()
    }

    /**
     * Each generation state goes to GenerationStateCollector: screen state, animations, results and alerts.
     */
    private fun collectGenerationState() {
        viewModelScope.launch {
            babymakerResultScreenInteractor.generationState.collect(GenerationStateCollector(this@BabyMakerResultViewModel))
        }
    }

    private fun collectWatermarkAndUpscaleState() {
        viewModelScope.launch {
            // Loaded in its own coroutine so the combine below does not wait for the animation
            // path.
            animationFilePatch = getLottieAnimationFilePathUseCase(
                IGetLottieAnimationFilePathUseCase.AnimationShare.RESULT,
            )
        }

        viewModelScope.launch {
            // Fires whenever any of the four inputs changes. The results and position values are
            // ignored because the helpers read the current .value themselves. For example, swiping
            // from position 0 to 1 rebuilds the image list and sets the watermark and button state
            // for file 1. If the position is past the end of the list, only the image list is
            // rebuilt and the previous button state stays.
            combine(
                availableWatermarkState,
                availableUpscaleState,
                _resultsState,
                _currentPosition,
            ) { availableWatermark, availableUpscale, _, _ ->
                updateResults(availableWatermark)
                updateWatermarkAndUpscaleButton(availableUpscale, availableWatermark)
            }.collect()
        }
    }

    /**
     * Reached after a rewarded REMOVE_WATERMARK ad. Setting isWatermarkRemoved unlocks the
     * per-file switch in the ads mode, and flipping isWatermarkOn turns the mark off for a file
     * still at its default: on=true becomes off with removed=true, so the image shows no watermark
     * and the switch is unlocked.
     */
    private fun doRemoveWatermark() {
        val file = getSelectedFile() ?: return

        updateCurrentItem(
            file.copy(
                isWatermarkOn = !file.isWatermarkOn,
                isWatermarkRemoved = true,
            ),
        )
    }

    @Suppress("ComplexCondition")
    private fun doRunGenerationAgain() {
        // Cleared first so that an error in the new run can show its alert.
        isAlertShown.set(false)

        if (curNumberOfResults?.isAdditional != true) {
            // Сбрасываем позицию на первое изображение
            onUpdateCurrentPosition(0)
        }

        // Moves the strategy interactor to its next strategy number; what runs next is decided by
        // the interactor.
        babyMakerStrategyInteractor.incrementStrategyNumber()
    }

    private fun doTrackGenerationFailed(reason: String) {
        tracker.trackBabyGenerationFailed(reason)
    }

    internal fun doTrackGenerationSuccess(timeSec: Int) {
        tracker.trackBabyGenerationSuccess(timeSec)
    }

    /**
     * The file is captured before the coroutine starts, so the result lands on the image that was
     * selected at the tap even if the user swipes meanwhile.
     */
    private fun doUpscale() {
        val selectedImage = getSelectedFile() ?: return

        viewModelScope.launch {
            // Shows the processing dialog while the SELFIE upscale of the local file runs.
            _dialogCompleteState.value = Dialog.UpScale.Processing

            val result = upScaleInteractor.runUpscale2Image(
                IUpScaleInteractor.Type.SELFIE,
                ImageSource.Local(selectedImage.filePath),
            )
            if (result.isSuccess) {
                val local = result.getOrThrow()
                // The upscaled path is written to the file the upscale was started for, matched by
                // id, whatever position is selected when it finishes.
                _resultsState.value = _resultsState.value.map { item ->
                    if (item.id == selectedImage.id) {
                        item.copy(
                            filePathUpScaled = local.localPath,
                            isUpScaledSelected = true,
                        )
                    } else {
                        item
                    }
                }
                _dialogCompleteState.value = Dialog.UpScale.Complete
            } else {
                // The dialog is cleared before the error alert, which is shown directly and so is
                // not held back by isAlertShown.
                _dialogCompleteState.value = Dialog.Nothing
                showAlertMessageDialog(AlertMessageUi.UpScaleSomeError)
            }
        }
    }

    /**
     * Returns null when the list is empty or the position is out of range, for example position 3
     * with 2 results; every caller then does nothing.
     */
    private fun getSelectedFile(): GenerationFile? {
        val currentItems = _resultsState.value

        return currentItems.getOrNull(_currentPosition.value)
    }

    /**
     * Waits 150 ms before the base class navigates back.
     */
    private fun navigateBackWithDelay() {
        viewModelScope.launch {
            delay(150)
            super.navigateBack()
        }
    }

    /**
     * Checks if the button can be clicked.
     * Sets lock for a specific period.
     *
     * @param customDelay The specific period.
     * @return true if the button can be clicked, false otherwise.
     */
    @Suppress("SameParameterValue")
    private fun isAvailableClick(customDelay: Long = ANIMATION_DELAY_PROGRESS / 2): Boolean {
        // getAndSet makes the check and the lock one atomic step: of two rapid taps, the first
        // reads true and proceeds, and the second reads false and is ignored. The default delay is
        // ANIMATION_DELAY_PROGRESS / 2, that is 500 ms, and save passes 4000 ms.
        if (isSomeBtnClickable.getAndSet(false)) {
            delayJob = viewModelScope.launch {
                delay(customDelay)
                isSomeBtnClickable.set(true)
            }
            return true
        }

        return false
    }

    /**
     * Navigates to banner with specified placement id.
     *
     * @param placementId The placement id of banner.
     */
    private fun navigateToBanner(placementId: HtmlDynamicBannerArg.PlacementId) {
        navigateTo(
            action = R.id.action_global_to_dynamic_subscription_html,
            args = HtmlDynamicBannerArg.buildArgs(placementId),
        )
    }

    /**
     * Tags the dialog with NEW_RESULT, so a WatchAd answer reruns generation and a PurchaseBanner
     * answer opens the NO_REWARDED banner in onReceiveRemoveAdsResult.
     */
    private fun navigateToRemoveAdDialogAdNotAvailable() {
        navigateTo(
            action = R.id.action_babyMakerResultFragment_to_removeAdsDialogFragment,
            args = RemoveAdsDialogFragment.buildNoAdsAtMoment(RemoveAdsResult.Action.NEW_RESULT),
        )
    }

    /**
     * Emits 1, 2, … 15, one value per second after each 1000 ms delay, so a full run takes 15 s
     * and leaves 15 in place until stopEmitProgressAnimation resets it to 0.
     */
    internal fun runEmitProgressAnimation() {
        animationProgressGenerateJob?.cancel()
        animationProgressGenerateJob = viewModelScope.launch {
            for (second in 1..MAX_PROGRESS_COUNT_SECONDS) {
                delay(ANIMATION_DELAY_PROGRESS)
                // Checked after the delay so that a job cancelled while sleeping never emits a
                // stale second.
                if (!isActive) {
                    return@launch
                }
                _animationProgress.emit(second)
            }
        }
    }

    internal fun runEmitTextAnimation() {
        animationTextGenerateJob?.cancel()
        animationTextGenerateJob = viewModelScope.launch {
            // The words come from a string-array resource; each one is shown 1050 ms after the
            // previous, and the last word stays until stopEmitTextAnimation clears it.
            val wordsList = resourcesInteractor.getResourceList(ResArrayName.SELFIE_GENERATION_WORDS)
            wordsList.forEach { word ->
                delay(ANIMATION_DELAY_GENERATION_WORDS)
                if (isActive) {
                    _animationText.emit(word)
                }
            }
        }
    }

    internal fun showAlertMessage(alertMessage: AlertMessageUi) {
        // Only the first alert per run is shown. For example, if onSomeError shows an alert and
        // onNetworkNotAvailable follows, the second alert is dropped until doRunGenerationAgain
        // resets the flag.
        if (isAlertShown.getAndSet(true)) {
            return
        }

        showAlertMessageDialog(alertMessage)
    }

    /**
     * Cancels first and then resets synchronously to 0, so the UI drops straight back to an empty
     * progress.
     */
    internal fun stopEmitProgressAnimation() {
        animationProgressGenerateJob?.cancel()
        _animationProgress.value = 0
    }

    /**
     * The job is cancelled before the empty text is emitted, so a pending word is not written
     * after the clear.
     */
    internal fun stopEmitTextAnimation() {
        animationTextGenerateJob?.cancel()
        viewModelScope.launch {
            _animationText.emit("")
        }
    }

    /**
     * Called on back press, on clearing, and from the navigation callbacks that abort a run.
     */
    private fun stopStrategy() {
        babyMakerStrategyInteractor.doStopStrategy()
    }

    /**
     * Prints the stack trace when there is one and returns "other = " followed by the throwable's
     * string form, giving "other = null" when the throwable is null. The string is passed to the
     * failure tracker.
     */
    private fun Throwable?.toAnalytic(): String {
        this?.printStackTrace()
        val other = "other = $this"
        Logger2.log()
        return other
    }

    /**
     * Maps one file to its card; isVisibleWatermark is decided by updateResults, and cards are
     * never marked locked here.
     */
    private fun GenerationFile.toGenerationImageUi(
        isVisibleWatermark: Boolean,
    ): GeneratedImageUi {
        return GeneratedImageUi(
            id = id.value,
            name = name,
            image = selectedFilePatch.toImageLocalUi(),
            isLike = isLike,
            isVisibleWatermark = isVisibleWatermark,
            isLocked = GeneratedImageUi.Locked.No,
        )
    }

    /**
     * Replaces the item at the current position in a fresh copy of the list so the StateFlow
     * emits. The position must be inside the list, because set throws otherwise; each caller gets
     * the file through getSelectedFile just before.
     */
    private fun updateCurrentItem(file: GenerationFile) {
        _resultsState.value = _resultsState.value.toMutableList().apply {
            set(_currentPosition.value, file)
        }
    }

    /**
     * RESULTS moves the screen to Success; RESULTS_LOCKED leaves the screen state unchanged.
     */
    internal suspend fun updateData(interpretationType: IGenerationResultScreenInteractor.InterpretationType) {
        when (interpretationType) {
            IGenerationResultScreenInteractor.InterpretationType.RESULTS -> {
                _screenUiState.emit(ScreenStateUi.Success)
            }

            IGenerationResultScreenInteractor.InterpretationType.RESULTS_LOCKED -> {
                /* NOP */
            }
        }
    }

    private fun updateResults(
        availableWatermark: IWatermarkInteractor.Availability,
    ) {
        // With premium availability the global On or Off setting wins. In the ads mode a file
        // shows its watermark unless it has been unlocked by a rewarded ad, and then its own
        // isWatermarkOn decides; for example, removed=true and on=false gives no watermark.
        val isVisibleWatermark: (GenerationFile) -> Boolean = { file ->
            when (availableWatermark) {
                IWatermarkInteractor.Availability.AvailableByPrem.On -> true
                IWatermarkInteractor.Availability.AvailableByPrem.Off -> false
                IWatermarkInteractor.Availability.AvailableWithAds -> {
                    if (file.isWatermarkRemoved) {
                        file.isWatermarkOn
                    } else {
                        true
                    }
                }
            }
        }

        _imagesUiState.value = _resultsState.value.map { file ->
            file.toGenerationImageUi(
                isVisibleWatermark(file),
            )
        }
    }

    private fun updateSelectedPreviewById(selectedImageId: String) {
        this.selectedImageId = selectedImageId
    }

    /**
     * With premium or ad-free availability the button toggles between UpScale and UndoUpScale. In
     * the ads mode a file with no upscaled path gets UpScaleByAds, and once a path exists it
     * toggles the same way. btnGenerateMoreIsPrem is true for every availability except
     * AvailableByPrem.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun updateUpscaleButton(
        file: GenerationFile,
        availableUpScale: IUpScaleInteractor.Availability,
    ) {
        val upScaleBtnUi = when (availableUpScale) {
            IUpScaleInteractor.Availability.AvailableByPrem,
            IUpScaleInteractor.Availability.AvailableWithoutAds,
            -> {
                when {
                    file.isUpScaledSelected -> BtnScaleUi.UndoUpScale
                    else -> BtnScaleUi.UpScale
                }
            }
            IUpScaleInteractor.Availability.AvailableWithAds -> {
                when (file.filePathUpScaled) {
                    null -> BtnScaleUi.UpScaleByAds
                    else -> {
                        when (file.isUpScaledSelected) {
                            true -> BtnScaleUi.UndoUpScale
                            else -> BtnScaleUi.UpScale
                        }
                    }
                }
            }
        }

        _buttonControlState.value = ButtonControlViewStateUi.Show(
            btnGenerateMoreIsPrem = availableUpScale != IUpScaleInteractor.Availability.AvailableByPrem,
            btnScaleUi = upScaleBtnUi,
            animationFilePatch = animationFilePatch.orEmpty(),
        )
    }

    /**
     * Leaves both states unchanged when no file sits at the current position; otherwise it updates
     * the watermark first and then the upscale button for that file.
     */
    private fun updateWatermarkAndUpscaleButton(
        availableUpScale: IUpScaleInteractor.Availability,
        availableWatermark: IWatermarkInteractor.Availability,
    ) {
        val file = getSelectedFile() ?: return

        updateWatermark(file, availableWatermark)
        updateUpscaleButton(file, availableUpScale)
    }

    /**
     * Premium availability unlocks the switch and follows the global On or Off setting. In the ads
     * mode the switch is unlocked with the file's own setting only after a rewarded removal, and
     * before that it is locked and on.
     */
    private fun updateWatermark(
        file: GenerationFile,
        availableWatermark: IWatermarkInteractor.Availability,
    ) {
        val stateUi = when (availableWatermark) {
            IWatermarkInteractor.Availability.AvailableByPrem.On -> {
                WaterMarkStateUi(
                    isUnlocked = true,
                    isOn = true,
                )
            }

            IWatermarkInteractor.Availability.AvailableByPrem.Off -> {
                WaterMarkStateUi(
                    isUnlocked = true,
                    isOn = false,
                )
            }

            IWatermarkInteractor.Availability.AvailableWithAds -> {
                when (file.isWatermarkRemoved) {
                    true -> WaterMarkStateUi(
                        isUnlocked = true,
                        isOn = file.isWatermarkOn,
                    )

                    false -> WaterMarkStateUi(
                        isUnlocked = false,
                        isOn = true,
                    )
                }
            }
        }

        _watermarkState.value = stateUi
    }

    /**
     * Called back by the rewarded ad view model after the ad; only UPSCALE and REMOVE_WATERMARK do
     * anything, and null or other actions are ignored.
     */
    override fun doRunActionAfterReworded(action: IAdsRewardedViewModel.Action?) {
        when (action) {
            IAdsRewardedViewModel.Action.UPSCALE -> doUpscale()
            IAdsRewardedViewModel.Action.REMOVE_WATERMARK -> doRemoveWatermark()
            else -> {
                /* NOP */
            }
        }
    }

    /**
     * Asks the strategy interactor to start; it reports back through CommonCallbacks and
     * NavigationCallbacks.
     */
    internal fun doStrategy() {
        babyMakerStrategyInteractor.doStartStrategy()
    }

    /**
     * Runs for as long as the screen is shown: each strategy offered by the interactor is carried
     * out, while No leaves things as they are.
     */
    internal suspend fun onScreenStarted() {
        // The collect call suspends until the caller's coroutine is cancelled, so this must run in
        // a scope tied to the screen.
        newStrategyAvailableFlow.collect { value ->
            if (value is IStrategyInteractor.StrategyAvailable.Strategy) {
                doStrategy()
            }
        }
    }

    fun getAdsNativeViewModel(): AdsThemifyNativeViewModel = adsNativeViewModel

    fun getAdsRewardedViewModel(): AdsRewardedViewModel = adsRewardedViewModel

    internal fun getAnimationProgress(): StateFlow<Int> = animationProgress

    internal fun getAnimationText(): StateFlow<String> = animationText

    internal fun getButtonControlState(): StateFlow<ButtonControlViewStateUi> = buttonControlState

    internal fun getCurrentPosition(): StateFlow<Int> = currentPosition

    internal fun getDialogCompleteState(): StateFlow<Dialog> = dialogCompleteState

    internal fun getImagesUiState(): StateFlow<List<GeneratedImageUi>> = imagesUiState

    internal fun getNewStrategyAvailableFlow() = newStrategyAvailableFlow

    /**
     * The when is exhaustive over GenderType, so adding a gender makes this fail to compile until
     * a prompt is added.
     */
    fun getPromptByGenderType(genderType: GenderType): String {
        return when (genderType) {
            GenderType.WOMAN -> "a close up portrait of a little female toddler, bright pink background, beautiful hairstyle"
            GenderType.MAN -> "a close up portrait of a little male toddler, blue bright background, beautiful hairstyle"
        }
    }

    internal fun getScreenState(): StateFlow<ScreenStateUi> = screenState

    internal fun getWatermarkState(): StateFlow<WaterMarkStateUi> = watermarkState

    /**
     * Clears the completion dialog once the UI finishes the dialog's animation.
     */
    internal fun onAnimationComplete() {
        viewModelScope.launch {
            _dialogCompleteState.emit(Dialog.Nothing)
        }
    }

    /**
     * The base behaviour runs first, then both animations stop and the strategy is stopped.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        stopEmitTextAnimation()
        stopEmitProgressAnimation()
        stopStrategy()
    }

    /**
     * Tracks the create click and then starts a new run.
     */
    internal fun onBtnReuseClicked() {
        tracker.trackBtnBabyCreateClicked()
        doRunGenerationAgain()
    }

    internal fun onBtnSaveClicked() {
        // Takes the shared lock for 4000 ms. The Saved dialog is shown before the save runs, and
        // skipWatermark follows the switch state at the moment of saving.
        if (isAvailableClick(ANIMATION_DELAY_SAVE)) {
            viewModelScope.launch {
                val file = getSelectedFile() ?: return@launch

                _dialogCompleteState.emit(Dialog.Saved)

                prepareImageAndSaveInGalleryUseCase.invoke(
                    generationFile = file,
                    imgWatermark = ImgWatermark.imgWatermark,
                    skipWatermark = !getWatermarkState().value.isOn,
                )
            }
        }
    }

    internal fun onBtnShareClicked() {
        // Uses the default 500 ms lock. When the use case returns null, nothing is shared;
        // otherwise its fields are copied into the navigation ShareData.
        if (isAvailableClick()) {
            viewModelScope.launch {
                val file = getSelectedFile() ?: return@launch

                val shareData = prepareImageBySharingUseCase.invoke(
                    generationFile = file,
                    imgWatermark = ImgWatermark.imgWatermark,
                    skipWatermark = !getWatermarkState().value.isOn,
                ) ?: return@launch

                shareFile(
                    shareData = org.cyridex.aiart.presentation.navigation.models.ShareData(
                        file = shareData.file,
                        mimeType = shareData.mimeType,
                        authority = shareData.authority,
                        title = shareData.title,
                        message = shareData.message,
                    ),
                )
            }
        }
    }

    /**
     * A file that already has an upscaled path only toggles which version is selected, with no ad
     * and no new upscale. Otherwise premium or ad-free availability upscales at once, and any
     * other availability first shows a rewarded ad whose completion comes back through
     * doRunActionAfterReworded.
     */
    internal fun onBtnUpscaleClicked() {
        val file = getSelectedFile() ?: return

        when {
            file.filePathUpScaled != null -> {
                updateCurrentItem(
                    file.copy(
                        isUpScaledSelected = !file.isUpScaledSelected,
                    ),
                )
            }

            else -> {
                when (availableUpscaleState.value) {
                    IUpScaleInteractor.Availability.AvailableByPrem,
                    IUpScaleInteractor.Availability.AvailableWithoutAds,
                    -> {
                        doRunActionAfterReworded(IAdsRewardedViewModel.Action.UPSCALE)
                    }

                    else -> {
                        adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.UPSCALE)
                    }
                }
            }
        }
    }

    /**
     * The watermark is unlocked only after a rewarded ad, which then calls doRemoveWatermark.
     */
    fun onBtnWatermarkLockedClicked() {
        adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.REMOVE_WATERMARK)
    }

    /**
     * Stops the strategy when the view model is destroyed, so it no longer calls back into this
     * instance.
     */
    override fun onCleared() {
        super.onCleared()

        stopStrategy()
    }

    /**
     * Only a missing UPSCALE ad opens the remove-ads dialog, tagged UPSCALE; other actions are
     * ignored.
     */
    override fun onNowAdNotAvailable(action: IAdsRewardedViewModel.Action?) {
        when (action) {
            IAdsRewardedViewModel.Action.UPSCALE -> {
                navigateTo(
                    action = R.id.action_babyMakerResultFragment_to_removeAdsDialogFragment,
                    args = RemoveAdsDialogFragment.buildNoAdsAtMoment(RemoveAdsResult.Action.UPSCALE),
                )
            }

            else -> {
                /* NOP */
            }
        }
    }

    /**
     * After the banner closes, a new run starts only if the user is now premium; the result
     * argument itself is not read.
     */
    internal fun onReceiveBannerProResult(result: ProResult) {
        viewModelScope.launch {
            if (premiumInteractor.isPremium) {
                doRunGenerationAgain()
            }
        }
    }

    /**
     * Cancel goes back after a short delay. PurchaseBanner maps UPSCALE and OFFER to REMOVE_ADS
     * and NEW_RESULT to NO_REWARDED, and opens nothing for other actions. WatchAd retries the
     * rewarded ad for UPSCALE or REMOVE_WATERMARK and otherwise reruns generation.
     */
    internal fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        when (result) {
            is RemoveAdsResult.Cancel -> navigateBackWithDelay()

            is RemoveAdsResult.PurchaseBanner -> {
                val placementId = when (result.action) {
                    RemoveAdsResult.Action.UPSCALE -> HtmlDynamicBannerArg.PlacementId.REMOVE_ADS
                    RemoveAdsResult.Action.NEW_RESULT -> HtmlDynamicBannerArg.PlacementId.NO_REWARDED
                    RemoveAdsResult.Action.OFFER -> HtmlDynamicBannerArg.PlacementId.REMOVE_ADS
                    else -> null
                }

                placementId?.let { navigateToBanner(it) }
            }

            is RemoveAdsResult.WatchAd -> {
                when (result.action) {
                    RemoveAdsResult.Action.UPSCALE -> {
                        adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.UPSCALE)
                    }

                    RemoveAdsResult.Action.REMOVE_WATERMARK -> {
                        adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.REMOVE_WATERMARK)
                    }

                    else -> {
                        doRunGenerationAgain()
                    }
                }
            }
        }
    }

    /**
     * With premium the global setting is toggled in the interactor and returns through
     * availableWatermarkState into the combine. Otherwise only the selected file's isWatermarkOn
     * flips, which changes what is shown only once that file's watermark has been removed.
     */
    fun onSwitchWatermark() {
        viewModelScope.launch {
            when (availableWatermarkState.value) {
                is IWatermarkInteractor.Availability.AvailableByPrem -> {
                    watermarkInteractor.switchWatermarkState()
                }

                else -> {
                    val file = getSelectedFile() ?: return@launch

                    updateCurrentItem(file.copy(isWatermarkOn = !file.isWatermarkOn))
                }
            }
        }
    }

    /**
     * Ignores the current position. The position is saved to SavedStateHandle before the flow
     * changes, and the selected id is updated only when the index exists in the results.
     */
    internal fun onUpdateCurrentPosition(position: Int) {
        if (_currentPosition.value == position) {
            return
        }

        savedState[KEY_POSITION] = position
        _currentPosition.value = position

        _resultsState.value.getOrNull(position)
            ?.let { selectedImage ->
                updateSelectedPreviewById(selectedImage.id.value)
            }
    }

    /**
     * Queried and notified by the strategy interactor while a strategy runs.
     */
    inner class CommonCallbacks : IStrategyInteractor.ICommonCallbacks {

        /**
         * Done when the forced flag is set, or when the current generation state is Success.
         */
        override fun isDoneStrategy(): Boolean {
            if (isStrategyForcedDone) {
                return true
            }

            val state = babymakerResultScreenInteractor.generationState.value
            return state is IGenerationResultScreenInteractor.GenerationState.Success
        }

        override fun isNetworkAvailable(): Boolean {
            return networkAvailableUseCase.isOnline()
        }

        /**
         * Special generations are never offered from this screen.
         */
        override fun isSpecialAvailable(): Boolean {
            return false
        }

        /**
         * Starts the word and progress animations once the ad has been viewed.
         */
        override fun onAdHasBeenViewed() {
            viewModelScope.launch {
                runEmitTextAnimation()
                runEmitProgressAnimation()
            }
        }

        /**
         * The options are built before updateData runs in the same coroutine, so the screen state
         * is set only after building finishes.
         */
        override fun onBuildOptions() {
            viewModelScope.launch {
                buildOptions(this@CommonCallbacks)
                updateData(getInterpretationTypeOfResults())
            }
        }

        override fun onResetOptions() {
            babymakerResultScreenInteractor.resetOptions()
        }

        /**
         * Stops the word animation, tracks the failure with the text from toAnalytic, and lets the
         * exception type choose the message. For content-filter errors the alert depends on
         * premium status, and every ad error opens the remove-ads dialog instead of an alert.
         */
        override fun onSomeError(throwable: Throwable?) {
            stopEmitTextAnimation()

            doTrackGenerationFailed(throwable.toAnalytic())

            when (throwable) {
                is IGenerationInteractor.NsfwException -> {
                    val message = if (premiumInteractor.isPremium) {
                        AlertMessageUi.NsfwContent.Blocked.UserIsPrem
                    } else {
                        AlertMessageUi.NsfwContent.Blocked.UserIsFree
                    }
                    showAlertMessage(message)
                }

                is IGenerationInteractor.NoFaceDetectedException -> {
                    showAlertMessage(AlertMessageUi.NoFaceDetectedError)
                }

                is IAdsResultInteractor.AdNetworkException -> {
                    navigateToRemoveAdDialogAdNotAvailable()
                }

                is IAdsResultInteractor.AdNoAvailableException,
                is IAdsResultInteractor.LoadFailedAdException,
                -> {
                    navigateToRemoveAdDialogAdNotAvailable()
                }

                is IGenerationInteractor.AllResultsBlurException -> {
                    showAlertMessage(AlertMessageUi.SomeError)
                }

                else -> showAlertMessage(AlertMessageUi.SomeError)
            }
        }

        /**
         * first() takes the current availability only once. AvailableWithOneSpecialGeneration
         * gives RESULTS_LOCKED, which updateData leaves without a screen change, and anything else
         * gives RESULTS.
         */
        internal suspend fun getInterpretationTypeOfResults(): IGenerationResultScreenInteractor.InterpretationType {
            return when (babyMakerAvailableInteractor.availabilityFlow.first()) {
                is Availability.AvailableWithOneSpecialGeneration -> IGenerationResultScreenInteractor.InterpretationType.RESULTS_LOCKED
                else -> IGenerationResultScreenInteractor.InterpretationType.RESULTS
            }
        }
    }

    /**
     * Navigation requests from the strategy interactor; every one except the subscription screen
     * also stops the strategy.
     */
    inner class NavigationCallbacks : IStrategyInteractor.INavigationCallbacks {

        override fun onNavigateToRemoveAdDialogAdNotAvailable() {
            navigateToRemoveAdDialogAdNotAvailable()
            stopStrategy()
        }

        override fun onNavigateToRewardedAdInterrupted() {
            showAlertMessage(AlertMessageUi.RewardedAdInterrupted)
            stopStrategy()
        }

        /**
         * The placement depends on whether the non-trial offer is enabled.
         */
        override fun onNavigateToSubscriptionScreen() {
            val placementId = if (isNonTrialEnabledUseCase()) {
                HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION_NON_TRIAL
            } else {
                HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION
            }
            navigateToBanner(placementId)
        }

        /**
         * Tracks the failure with a fixed reason, shows the no-connection alert through the alert
         * gate, and stops the strategy.
         */
        override fun onNetworkNotAvailable() {
            doTrackGenerationFailed(CUSTOM_ERROR_MESSAGE_CHECK_CONNECTION)
            showAlertMessage(AlertMessageUi.NoInternetConnectionGeneration)
            stopStrategy()
        }
    }

    @Suppress("MagicNumber")
    companion object {

        private const val KEY_POSITION = "KEY_POSITION"

        /**
         * Click lock for save, in milliseconds.
         */
        private const val ANIMATION_DELAY_SAVE = 4000L
        /**
         * One progress tick; half of it, 500 ms, is the default click lock.
         */
        private const val ANIMATION_DELAY_PROGRESS = 1000L
        private const val ANIMATION_DELAY_GENERATION_WORDS = 1050L

        private const val CUSTOM_ERROR_MESSAGE_CHECK_CONNECTION = "NoInternetConnection (check before start generation)"

        /**
         * Number of one-second progress ticks, so the progress runs for 15 seconds.
         */
        const val MAX_PROGRESS_COUNT_SECONDS = 15
    }
}
