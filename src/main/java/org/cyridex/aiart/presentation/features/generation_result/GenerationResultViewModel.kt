/*
 * Drives the generation result screen: it loads one stored generation result message with its
 * request, turns the result's files into a preview strip and a pager of images, and keeps the
 * selected file, the pager position and the watermark and upscale controls in step. Two collectors
 * feed the UI. The first combines the premium flag with the message and rebuilds the raw file
 * list, the previews, the options and the screen state. The second rebuilds the pager images and
 * the button states from the raw list, the two availability flows and the pager position. User
 * actions find the selected file from the preview selection and call use cases keyed by message id
 * and list position.
 */
package org.cyridex.aiart.presentation.features.generation_result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IRateReviewInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.IWatermarkInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IGenerationAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.chat.IChatInteractor
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.toGenerationFile
import org.cyridex.aiart.presentation.common_ads.AdsRewardedViewModel
import org.cyridex.aiart.presentation.common_ads.IAdsRewardedViewModel
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.common_dialogs.content_report.ContentReportDialogFragment
import org.cyridex.aiart.presentation.common_generate_result.FakeStatus
import org.cyridex.aiart.presentation.common_generate_result.GeneratedImageUi
import org.cyridex.aiart.presentation.common_generate_result.ImgWatermark
import org.cyridex.aiart.presentation.common_generate_result.PreviewUi
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.GenerationResultArgs
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.uikit.compose.WaterMarkStateUi
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.usecases.cases.favorites.IAddUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IRemoveWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateLikeOriginalMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateUpScaleInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.favorites.IUpdateWatermarkInMessageItemUseCase
import org.cyridex.aiart.usecases.cases.generation.ILikeImageRemoteUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileBySharingUseCase
import org.cyridex.aiart.usecases.cases.styles.IGetStyleTextUseCase

/**
 * Registers itself in init as the callbacks of the rewarded-ad ViewModel, so an earned reward
 * comes back here as doRunActionAfterReworded and a missing ad comes back as onNowAdNotAvailable.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class GenerationResultViewModel(
    private val args: GenerationResultArgs,
    private val savedState: SavedStateHandle,
    val adsRewardedViewModel: AdsRewardedViewModel,
    private val chatInteractor: IChatInteractor,
    private val rateReviewInteractor: IRateReviewInteractor,
    private val premiumInteractor: IPremiumInteractor,
    private val watermarkInteractor: IWatermarkInteractor,
    private val upScaleInteractor: IUpScaleInteractor,
    private val likeImageRemoteUseCase: ILikeImageRemoteUseCase,
    private val updateLikeOriginalMessageItemUseCase: IUpdateLikeOriginalMessageItemUseCase,
    private val removeWatermarkInMessageItemUseCase: IRemoveWatermarkInMessageItemUseCase,
    private val updateWatermarkInMessageItemUseCase: IUpdateWatermarkInMessageItemUseCase,
    private val addUpScaleInMessageItemUseCase: IAddUpScaleInMessageItemUseCase,
    private val updateUpScaleInMessageItemUseCase: IUpdateUpScaleInMessageItemUseCase,
    private val getStyleTextUseCase: IGetStyleTextUseCase,
    private val prepareImageBySharingUseCase: IPrepareGenerationFileBySharingUseCase,
    private val prepareImageAndSaveInGalleryUseCase: IPrepareGenerationFileAndSaveInGalleryUseCase,
    private val analyticsInteractor: IGenerationAnalyticsInteractor,
) : BaseViewModel(),
    IAdsRewardedViewModel.ICallbacks {
    /**
     * Picks which rate-review prompt to try after an action: SAVE waits for the save animation
     * first, SHARE tries at once.
     */
    enum class ShowRateReview {
        SAVE,
        SHARE,
    }

    /**
     * Cached from the latest complete emission of collectGenerationResultData; both stay null
     * until a result and its request have loaded, so reuse, report and the per-action analytics do
     * nothing before then.
     */
    private var messageRequest: MessageItem.GenerationRequest? = null
    private var messageResult: MessageItem.GenerationResult? = null

    /**
     * Id of the selected file, the link between previews, pager pages and raw files; positions
     * handed to use cases are the index of this id in the previews list.
     */
    private var selectedImageId: String? = null

    /**
     * Holds the running like update, so a tap that arrives while it is still active is dropped
     * instead of queuing a second toggle.
     */
    private var jobAddOrDeleteFavorite: Job? = null

    /**
     * Raw files of the result, fake placeholders included; previews are mapped one to one from the
     * same list, so a preview index is also an index here.
     */
    private val _resultsState =
        MutableStateFlow<List<MessageItem.GenerationResult.GenerationFile>>(emptyList())

    /**
     * Started eagerly so onSwitchWatermark can read .value synchronously; until the interactor
     * emits, it reads AvailableWithAds, the ad-gated case.
     */
    private val availableWatermarkState: StateFlow<IWatermarkInteractor.Availability> =
        watermarkInteractor.flowAvailableWatermark.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            IWatermarkInteractor.Availability.AvailableWithAds,
        )
    /**
     * Read synchronously in onBtnUpscaleClicked to choose between the rewarded ad and a direct
     * upscale; it starts as AvailableWithAds, like the watermark state.
     */
    private val availableUpscaleState: StateFlow<IUpScaleInteractor.Availability> = upScaleInteractor.flowAvailableUpscale.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        IUpScaleInteractor.Availability.AvailableWithAds,
    )

    /**
     * Stays Loading until a result and its request have both been found for args.messageId.
     */
    private val _screenUiState = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Loading)
    internal val screenState: StateFlow<ScreenStateUi> = _screenUiState.asStateFlow()

    /**
     * Pager pages: only non-fake files, so its indices drop any fake placeholders that come before
     * in the raw list.
     */
    private val _imagesUiState = MutableStateFlow<List<GeneratedImageUi>>(emptyList())
    internal val imagesUiState: StateFlow<List<GeneratedImageUi>> = _imagesUiState.asStateFlow()

    /**
     * One entry per raw file, fakes included; the selected flag marks the entry whose id equals
     * selectedImageId.
     */
    private val _previewsUiState = MutableStateFlow<List<PreviewUi>>(emptyList())
    internal val previewsUiState: StateFlow<List<PreviewUi>> = _previewsUiState.asStateFlow()

    /**
     * [0; ...]
     */
    private val _currentPosition: MutableStateFlow<Int> = MutableStateFlow(
        savedState.get<Int>(KEY_POSITION) ?: 0,
    )
    /**
     * Pager index into imagesUiState, not into the raw list; it is read back from the saved state
     * under KEY_POSITION so the page survives a restored screen.
     */
    internal val currentPosition: StateFlow<Int> = _currentPosition.asStateFlow()

    private val _generationOptionsState = MutableStateFlow<GenerationOptionsUi>(
        GenerationOptionsUi()
    )
    /**
     * Prompt and style name of the request; blank defaults until the first complete emission.
     */
    internal val generationOptionsState: StateFlow<GenerationOptionsUi> = _generationOptionsState.asStateFlow()

    private val _watermarkState = MutableStateFlow<WaterMarkStateUi>(
        WaterMarkStateUi(
            isUnlocked = false,
            isOn = true,
        ),
    )
    /**
     * Starts locked and on, the same state updateWatermark gives an ad-gated file whose watermark
     * was never removed.
     */
    internal val watermarkState = _watermarkState.asStateFlow()

    private val _btnScaleUiState = MutableStateFlow<BtnScaleUi>(BtnScaleUi.UpScaleByAds)
    /**
     * Starts as UpScaleByAds, which matches the AvailableWithAds default of availableUpscaleState.
     */
    internal val btnScaleState = _btnScaleUiState.asStateFlow()

    private val _dialogCompleteState = MutableStateFlow<Dialog>(Dialog.Nothing)
    /**
     * Completion dialog: Saved while saving, UpScale.Processing and UpScale.Complete around an
     * upscale, and Nothing to hide it.
     */
    internal val dialogCompleteState: StateFlow<Dialog> = _dialogCompleteState.asStateFlow()

    init {
        // Callbacks are wired before anything else so that a reward finishing at any time reaches
        // this instance.
        adsRewardedViewModel.also { vm ->
            vm.callbacks = this@GenerationResultViewModel
        }

        // Both collectors run for the life of viewModelScope; the watermark collector also reacts
        // to the raw list that the result collector fills.
        collectWatermarkAndUpscaleState()
        collectGenerationResultData()

        analyticsInteractor.trackResultScreenShown()
    }

    /**
     * Re-runs on each change of the premium flag or of the stored message, so likes, upscales and
     * watermark edits saved by the use cases show up here again.
     */
    private fun collectGenerationResultData() {
        viewModelScope.launch {
            val premiumFlow = premiumInteractor.isPremiumFlow

            val messageGenerationResultFlow = chatInteractor.getMessageGenerationResultFlow(args.messageId)

            combine(
                premiumFlow,
                messageGenerationResultFlow,
            ) { isPremium, result ->
                // No result yet for this id: the screen stays in Loading.
                result ?: return@combine
                // Without the matching request the emission is skipped and the cached fields and
                // screen state stay as they were.
                val request = chatInteractor.getMessageGenerationRequest(result.messageRequestId) ?: return@combine
                messageRequest = request
                messageResult = result

                // A null file list is treated as empty, which gives empty previews while the
                // screen still turns Success.
                val generationFiles = result.generationFiles.orEmpty()
                _resultsState.value = generationFiles

                // The premium flag only matters for fakes that are not in progress: RETRY for
                // premium, LOCKED otherwise.
                _previewsUiState.value = generationFiles.map { file ->
                    toPreviewUi(file, isPremium, file.id == selectedImageId)
                }
                // The selection is set up only once; later emissions keep whatever the user
                // selected, and the previews built just above already mark it.
                if (selectedImageId == null) {
                    // A first open (no saved position) starts at the file tapped in the chat.
                    if (savedState.get<Int>(KEY_POSITION) == null) {
                        // Indexed among non-fake files to match pager indices; for files [A, fake,
                        // B] and args.fieldId B the non-fake list is [A, B], giving 1, and an
                        // unknown id gives -1, raised to 0.
                        _currentPosition.value = generationFiles.filterNot { it.isFake }
                            .indexOfFirst { it.id == args.fieldId }.coerceAtLeast(0)
                        // Called without moving the pager, so the position computed just above is
                        // kept.
                        updateSelectedPreviewById(args.fieldId)
                    } else {
                        // A restored pager index is turned back into a file id among non-fake
                        // files; an index beyond the list gives null and leaves no preview
                        // selected.
                        updateSelectedPreviewById(generationFiles.filterNot { it.isFake }.getOrNull(_currentPosition.value)?.id)
                    }
                }

                // Style lookup suspends inside the combine, so the next emission waits for it.
                _generationOptionsState.value = GenerationOptionsUi(
                    positivePrompt = request.positivePrompt,
                    styleName = getStyleName(request.styleId),
                )
                _screenUiState.value = ScreenStateUi.Success
            }.collect()
        }
    }

    /**
     * Pager images are rebuilt before the buttons because updateWatermarkAndUpscaleButton maps the
     * position through the freshly set imagesUiState.
     */
    private fun collectWatermarkAndUpscaleState() {
        viewModelScope.launch {
            val availableWatermarkFlow = watermarkInteractor.flowAvailableWatermark
            val availableUpscaleFlow = upScaleInteractor.flowAvailableUpscale

            combine(
                availableWatermarkFlow,
                availableUpscaleFlow,
                _resultsState,
                _currentPosition,
            ) { availableWatermark, availableUpScale, results, position ->
                updateResults(results, availableWatermark)
                updateWatermarkAndUpscaleButton(availableUpScale, availableWatermark, position)
            }.collect()
        }
    }

    /**
     * Sends the selected file's id to the remote like use case without waiting for it; nothing is
     * sent when no file resolves.
     */
    private fun doLikeCurrentImageRemote() {
        val currentPosition = getCurrentPositionBySelectedPreview()

        val selectedFile = getSelectedFile(currentPosition) ?: return

        viewModelScope.launch {
            likeImageRemoteUseCase(selectedFile.id.value)
        }
    }

    /**
     * The preview index of the selection is also its raw-list index, which the use case uses to
     * find the file in the message.
     */
    private fun doRemoveWatermark() {
        val currentPosition = getCurrentPositionBySelectedPreview()

        val selectedFile = getSelectedFile(currentPosition) ?: return

        viewModelScope.launch {
            removeWatermarkInMessageItemUseCase(args.messageId, currentPosition)
        }
    }

    /**
     * Shows Processing, upscales the selected file from its local path, and on failure hides the
     * dialog and shows an alert; on success the upscaled path is stored at the same position and
     * Complete is shown.
     */
    private fun doUpscale() {
        val currentPosition = getCurrentPositionBySelectedPreview()

        val selectedFile = getSelectedFile(currentPosition) ?: return

        viewModelScope.launch {
            _dialogCompleteState.value = Dialog.UpScale.Processing

            val result = upScaleInteractor.runUpscale2Image(
                type = IUpScaleInteractor.Type.GENERATION,
                image = ImageSource.Local(
                    selectedFile.filePath,
                ),
            )

            if (result.isFailure) {
                _dialogCompleteState.value = Dialog.Nothing
                showAlertMessageDialog(AlertMessageUi.UpScaleSomeError)
                return@launch
            }

            addUpScaleInMessageItemUseCase(
                messageId = args.messageId,
                position = currentPosition,
                filePathUpScaled = result.getOrThrow().localPath,
            )

            _dialogCompleteState.value = Dialog.UpScale.Complete
        }
    }

    /**
     * Returns -1 when nothing is selected or the selected id is not in the previews list.
     */
    private fun getCurrentPositionBySelectedPreview(): Int = _previewsUiState.value.indexOfFirst { it.id == selectedImageId }

    /**
     * Tries the raw list by position first and then by selectedImageId; with the default -1,
     * getOrNull gives null, so only the id search runs.
     */
    private fun getSelectedFile(position: Int = -1): GenerationFile? {
        val imageFiles = _resultsState.value
        val selectedFile = imageFiles.getOrNull(position)
            ?: imageFiles.firstOrNull { it.id == selectedImageId }

        return selectedFile?.toGenerationFile()
    }

    /**
     * Returns Unavailable both when the request has no style id and when the use case finds no
     * text for it.
     */
    private suspend fun getStyleName(styleId: String?): StyleNameUi = if (styleId == null) {
        StyleNameUi.Unavailable
    } else {
        getStyleTextUseCase(styleId)?.let(StyleNameUi::Available) ?: StyleNameUi.Unavailable
    }

    private fun navigateToBanner(placementId: HtmlDynamicBannerArg.PlacementId) {
        navigateTo(
            action = R.id.action_global_to_dynamic_subscription_html,
            args = HtmlDynamicBannerArg.buildArgs(placementId),
        )
    }

    /**
     * The save prompt runs in viewModelScope after ANIMATION_DELAY_SAVE, 4000 ms, so it is dropped
     * if the ViewModel is cleared first.
     */
    private fun showRateReview(rateReview: ShowRateReview) {
        when (rateReview) {
            ShowRateReview.SAVE -> {
                viewModelScope.launch {
                    delay(ANIMATION_DELAY_SAVE)
                    rateReviewInteractor.tryShowRateReviewForSave()
                }
            }
            ShowRateReview.SHARE -> {
                rateReviewInteractor.tryShowRateReviewForShare()
            }
        }
    }

    /**
     * Fakes map to null and are dropped by mapNotNull in updateResults, which is why pager indices
     * skip them.
     */
    private fun toGenerationImageUi(
        generationFile: MessageItem.GenerationResult.GenerationFile,
        isVisibleWatermark: Boolean,
    ): GeneratedImageUi? = if (generationFile.isFake) {
        null
    } else {
        GeneratedImageUi(
            id = generationFile.id,
            name = generationFile.name,
            image = generationFile.selectedFilePatch.toImageLocalUi(),
            isLike = generationFile.isLike,
            isVisibleWatermark = isVisibleWatermark,
            fakeStatus = if (generationFile.isBlur) FakeStatus.IS_BLUR else FakeStatus.UNKNOWN,
        )
    }

    /**
     * Status rules: a fake is IN_PROGRESS while generating, else RETRY for premium and LOCKED
     * otherwise; a real file is IS_BLUR when blurred, else UNKNOWN. A finished fake seen by a free
     * user is LOCKED.
     */
    private fun toPreviewUi(
        generationFile: MessageItem.GenerationResult.GenerationFile,
        isPrem: Boolean,
        selected: Boolean,
    ): PreviewUi = PreviewUi(
        id = generationFile.id,
        image = generationFile.selectedFilePatch.toImageLocalUi(),
        fakeStatus = if (generationFile.isFake) {
            if (generationFile.inProgress) {
                FakeStatus.IN_PROGRESS
            } else {
                if (isPrem) {
                    FakeStatus.RETRY
                } else {
                    FakeStatus.LOCKED
                }
            }
        } else {
            if (generationFile.isBlur) {
                FakeStatus.IS_BLUR
            } else {
                FakeStatus.UNKNOWN
            }
        },
        selected = selected,
    )

    /**
     * Tries the back-to-generate prompt only when some file of the result is blurred; before
     * loading, messageResult is null and nothing is tried.
     */
    private fun tryShowRateReview() {
        val hasBlurFile = messageResult?.generationFiles?.any { it.isBlur } == true
        if (hasBlurFile.not()) return

        rateReviewInteractor.tryShowRateReviewBackToGenerate()
    }

    /**
     * With premium the watermark is shown or hidden for every file by the global switch; in ad
     * mode it is shown unless removed for that file, and after removal it follows that file's own
     * switch.
     */
    private fun updateResults(
        results: List<MessageItem.GenerationResult.GenerationFile>,
        availableWatermark: IWatermarkInteractor.Availability,
    ) {
        val generatedImagesUi = results.mapNotNull { generationFile ->
            val isVisibleWatermark = when (availableWatermark) {
                IWatermarkInteractor.Availability.AvailableByPrem.On -> true
                IWatermarkInteractor.Availability.AvailableByPrem.Off -> false
                IWatermarkInteractor.Availability.AvailableWithAds -> {
                    if (generationFile.isWatermarkRemoved.not()) {
                        true
                    } else {
                        generationFile.isWatermarkOn
                    }
                }
            }

            toGenerationImageUi(
                generationFile = generationFile,
                isVisibleWatermark = isVisibleWatermark,
            )
        }

        _imagesUiState.value = generatedImagesUi
    }

    /**
     * Updates the selected preview based on the provided image ID, and updates the current position
     * in the preview state if requested.
     *
     * @param imageId The ID of the image to be selected.
     * @param updatePagerPosition A boolean indicating if the current position in the preview should be updated.
     */
    private fun updateSelectedPreviewById(
        imageId: String?,
        updatePagerPosition: Boolean = false,
    ) {
        val currentPreview = _previewsUiState.value
        // Stays 0 when no preview matches the id.
        var selectedImageIdIndexInPreview = 0

        selectedImageId = imageId

        // Marks only previews whose id matches and records the index of the last match.
        val newPreviews = currentPreview.mapIndexed { index, previewUi ->
            val selectedById = previewUi.id == selectedImageId
            if (selectedById) {
                selectedImageIdIndexInPreview = index
            }
            previewUi.copy(selected = selectedById)
        }

        // The pager index in imagesUiState wins over the preview index, since fakes are missing
        // from the pager; for previews [fake, A] and id A the preview index is 1 but the pager
        // index is 0.
        val newSelectedImageIdIndex = _imagesUiState.value.indexOfLast { it.id == selectedImageId }
        if (newSelectedImageIdIndex != -1) {
            selectedImageIdIndexInPreview = newSelectedImageIdIndex
        }

        _previewsUiState.value = newPreviews

        // Only a preview tap asks to move the pager; a swipe has already moved it and passes
        // false.
        if (updatePagerPosition) {
            _currentPosition.value = selectedImageIdIndexInPreview
        }
    }

    /**
     * Premium and no-ads modes toggle between UpScale and UndoUpScale by which version is
     * selected; ad mode shows UpScaleByAds until an upscaled file exists and then toggles the same
     * way.
     */
    private fun updateUpscaleButton(
        file: GenerationFile,
        availableUpScale: IUpScaleInteractor.Availability,
    ) {
        _btnScaleUiState.value = when (availableUpScale) {
            IUpScaleInteractor.Availability.AvailableByPrem -> {
                if (file.isUpScaledSelected) BtnScaleUi.UndoUpScale else BtnScaleUi.UpScale
            }
            IUpScaleInteractor.Availability.AvailableWithAds -> {
                if (file.filePathUpScaled == null) {
                    BtnScaleUi.UpScaleByAds
                } else {
                    if (file.isUpScaledSelected) {
                        BtnScaleUi.UndoUpScale
                    } else {
                        BtnScaleUi.UpScale
                    }
                }
            }
            IUpScaleInteractor.Availability.AvailableWithoutAds -> {
                if (file.isUpScaledSelected) BtnScaleUi.UndoUpScale else BtnScaleUi.UpScale
            }
        }
    }

    /**
     * Premium modes are always unlocked and follow the global switch; ad mode unlocks only after
     * the watermark was removed for this file, and then follows its own switch.
     */
    private fun updateWatermark(
        file: GenerationFile,
        availableWatermark: IWatermarkInteractor.Availability,
    ) {
        _watermarkState.value = when (availableWatermark) {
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
                if (file.isWatermarkRemoved) {
                    WaterMarkStateUi(
                        isUnlocked = true,
                        isOn = file.isWatermarkOn,
                    )
                } else {
                    WaterMarkStateUi(
                        isUnlocked = false,
                        isOn = true,
                    )
                }
            }
        }
    }

    private fun updateWatermarkAndUpscaleButton(
        availableUpScale: IUpScaleInteractor.Availability,
        availableWatermark: IWatermarkInteractor.Availability,
        currentPosition: Int,
    ) {
        // `currentPosition` is a pager index, so it is mapped through imagesUiState to the file id
        // and then to its _resultsState index. When no file matches, the lookup falls back to
        // selectedImageId; with no file found, both buttons keep their last state.
        val pagerImageId = _imagesUiState.value.getOrNull(currentPosition)?.id
        val resultsIndex = _resultsState.value.indexOfFirst { it.id == pagerImageId }
        val selectedImage = getSelectedFile(resultsIndex) ?: return
        // Both controls are built from the same file, so the watermark switch and the upscale
        // button always describe one page.
        updateWatermark(selectedImage, availableWatermark)
        updateUpscaleButton(selectedImage, availableUpScale)
    }

    /**
     * REGION ICallbacks
     */

    override fun doRunActionAfterReworded(action: IAdsRewardedViewModel.Action?) {
        // Runs the action the rewarded ad was shown for; a null action does nothing.
        when (action) {
            IAdsRewardedViewModel.Action.UPSCALE -> doUpscale()
            IAdsRewardedViewModel.Action.REMOVE_WATERMARK -> doRemoveWatermark()
            null -> {}
        }
    }

    /**
     * END
     */

    fun onAnimationSavingComplete() {
        // Hides the Saved dialog once the UI reports the save animation finished.
        viewModelScope.launch {
            _dialogCompleteState.value = Dialog.Nothing
        }
    }

    override fun onBackPressed() {
        // The rate prompt is tried before the back navigation.
        tryShowRateReview()
        super.onBackPressed()
    }

    /**
     * Analytics are tracked on every tap, but the request id is only sent back under ReuseOptions
     * once a result has loaded.
     */
    fun onBtnReuseClicked() {
        analyticsInteractor.trackBtnReuseClicked()
        messageResult?.also { result ->
            navigateBackWithResult(
                fragmentResultKey = FragmentResult.Key.ReuseOptions,
                result = result.messageRequestId,
            )
        }
    }

    /**
     * Analytics need the loaded request; the save itself needs a resolved file and returns early
     * without one.
     */
    fun onBtnSaveClicked() {
        messageRequest?.let {
            analyticsInteractor.trackBtnSaveClicked(it)
        }

        val currentPosition = getCurrentPositionBySelectedPreview()

        val selectedFile = getSelectedFile(currentPosition) ?: return

        viewModelScope.launch {
            // Saved stays shown until onAnimationSavingComplete clears it.
            _dialogCompleteState.value = Dialog.Saved

            val imgWatermark = ImgWatermark.imgWatermark

            // skipWatermark follows the watermark switch: with the switch off the file is saved
            // without the watermark.
            val isUpScale = !watermarkState.value.isOn

            prepareImageAndSaveInGalleryUseCase.invoke(
                generationFile = selectedFile,
                imgWatermark = imgWatermark,
                skipWatermark = isUpScale,
            )

            // The remote like and the delayed rate prompt come after the save use case has
            // returned.
            doLikeCurrentImageRemote()
            showRateReview(
                rateReview = ShowRateReview.SAVE,
            )
        }
    }

    /**
     * Same file and watermark rules as saving, but no dialog is shown.
     */
    fun onBtnShareClicked() {
        messageRequest?.let {
            analyticsInteractor.trackBtnShareClicked(it)
        }

        val currentPosition = getCurrentPositionBySelectedPreview()

        val selectedFile = getSelectedFile(currentPosition) ?: return

        viewModelScope.launch {
            val imgWatermark = ImgWatermark.imgWatermark

            val isUpScale = !watermarkState.value.isOn

            // A null result from the use case ends the action with no share, no like and no rate
            // prompt.
            val shareData = prepareImageBySharingUseCase.invoke(
                generationFile = selectedFile,
                imgWatermark = imgWatermark,
                skipWatermark = isUpScale,
            ) ?: return@launch

            // Copies the use-case result field by field into the navigation ShareData type.
            shareFile(
                shareData = org.cyridex.aiart.presentation.navigation.models.ShareData(
                    file = shareData.file,
                    mimeType = shareData.mimeType,
                    authority = shareData.authority,
                    title = shareData.title,
                    message = shareData.message,
                ),
            )
            doLikeCurrentImageRemote()
            showRateReview(
                rateReview = ShowRateReview.SHARE,
            )
        }
    }

    /**
     * Three cases: an existing upscaled file is only toggled, ad mode shows a rewarded ad first,
     * and any other availability upscales at once.
     */
    fun onBtnUpscaleClicked() {
        val currentPosition = getCurrentPositionBySelectedPreview()
        val selectedFile = getSelectedFile(currentPosition) ?: return

        viewModelScope.launch {
            if (selectedFile.filePathUpScaled != null) {
                // an upscaled version already exists, so only toggle which one is selected
                updateUpScaleInMessageItemUseCase(args.messageId, currentPosition, !selectedFile.isUpScaledSelected)
            } else if (availableUpscaleState.value is IUpScaleInteractor.Availability.AvailableWithAds) {
                // The upscale runs later through doRunActionAfterReworded, once the reward is
                // earned.
                adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.UPSCALE)
            } else {
                doUpscale()
            }
        }
    }

    internal fun onBtnWatermarkLockedClicked() {
        // After the reward, doRemoveWatermark runs for the then-selected file.
        adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.REMOVE_WATERMARK)
    }

    fun onItemLikeClicked() {
        messageRequest?.let {
            analyticsInteractor.trackBtnLikeClicked(it)
        }

        // Analytics are still tracked for a dropped tap.
        if (jobAddOrDeleteFavorite?.isActive == true) return

        val currentPosition = getCurrentPositionBySelectedPreview()

        // Without a resolved file neither the local nor the remote like runs.
        if (getSelectedFile(currentPosition) == null) return

        // The like flag is toggled in the stored message at the preview position.
        jobAddOrDeleteFavorite = viewModelScope.launch {
            updateLikeOriginalMessageItemUseCase(args.messageId, currentPosition)
        }

        // The remote like call is made on every accepted tap, whatever the new like value.
        doLikeCurrentImageRemote()
    }

    fun onItemPreviewClicked(
        item: PreviewUi,
    ) {
        // Only real files can be selected; fake placeholders lead to a banner, a retry or nothing.
        when (item.fakeStatus) {
            FakeStatus.IS_BLUR,
            FakeStatus.UNKNOWN,
            -> {
                // Selects the file and moves the pager to its page.
                updateSelectedPreviewById(item.id, true)
            }
            FakeStatus.LOCKED -> {
                // A locked extra result opens the subscription banner for additional results.
                navigateToBanner(HtmlDynamicBannerArg.PlacementId.ADDITIONAL_RESULTS)
            }
            FakeStatus.RETRY -> {
                // Asks the chat interactor to regenerate that placeholder in the stored message.
                chatInteractor.updateMessageGenerationResult(
                    messageId = args.messageId,
                    fileId = item.id,
                )
            }
            FakeStatus.IN_PROGRESS -> {
                // do Nothing
            }
        }
    }

    /**
     * Needs both the loaded request and a resolved file; the report carries the prompt, the style
     * id and the file id.
     */
    fun onItemReportedClicked() {
        val magicEditMessageRequest = messageRequest ?: return
        val currentPosition = getCurrentPositionBySelectedPreview()
        val selectedFile = getSelectedFile(currentPosition) ?: return

        navigateTo(
            action = R.id.action_generationResultFragment_to_contentReportDialogFragment,
            args = ContentReportDialogFragment.buildArgs(
                prompt = magicEditMessageRequest.positivePrompt,
                style = magicEditMessageRequest.styleId,
                picture = selectedFile.id.value,
            ),
        )
    }

    /**
     * When no rewarded ad can be shown, opens the remove-ads dialog tagged with the same action,
     * so its answer can return through onReceiveRemoveAdsResult.
     */
    override fun onNowAdNotAvailable(action: IAdsRewardedViewModel.Action?) {
        when (action) {
            IAdsRewardedViewModel.Action.UPSCALE -> {
                navigateTo(
                    action = R.id.action_generationResultFragment_to_removeAdsDialogFragment,
                    args = RemoveAdsDialogFragment.buildNoAdsAtMoment(
                        RemoveAdsResult.Action.UPSCALE,
                    ),
                )
            }
            IAdsRewardedViewModel.Action.REMOVE_WATERMARK -> {
                navigateTo(
                    action = R.id.action_generationResultFragment_to_removeAdsDialogFragment,
                    args = RemoveAdsDialogFragment.buildNoAdsAtMoment(
                        RemoveAdsResult.Action.REMOVE_WATERMARK,
                    ),
                )
            }
            null -> {}
        }
    }

    /**
     * WatchAd retries the rewarded ad for the action it came with; PurchaseBanner opens the banner
     * for the no-rewarded case.
     */
    internal fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        when (result) {
            is RemoveAdsResult.Cancel -> {
                /* nop */
            }
            is RemoveAdsResult.PurchaseBanner -> {
                navigateToBanner(HtmlDynamicBannerArg.PlacementId.NO_REWARDED)
            }
            is RemoveAdsResult.WatchAd -> {
                when (result.action) {
                    RemoveAdsResult.Action.UPSCALE -> {
                        adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.UPSCALE)
                    }
                    RemoveAdsResult.Action.REMOVE_WATERMARK -> {
                        adsRewardedViewModel.onShowRewarded(IAdsRewardedViewModel.Action.REMOVE_WATERMARK)
                    }
                    // The other actions are not offered from this screen.
                    else -> Unit
                }
            }
        }
    }

    internal fun onSwitchWatermark() {
        analyticsInteractor.trackWatermarkClicked()

        // логика переключения зависит от premium
        viewModelScope.launch {
            // In premium mode the change is made globally through the interactor and nothing is
            // changed per file here.
            if (availableWatermarkState.value is IWatermarkInteractor.Availability.AvailableByPrem) {
                /*
                * Это для Premium - глобальное переключение
                * */
                watermarkInteractor.switchWatermarkState()
            } else {
                /*
                * Это для обычного варианта переключения с помощью рекламы
                * */
                val position = getCurrentPositionBySelectedPreview()
                val selectedFile = getSelectedFile(position)

                selectedFile ?: return@launch
                // In ad mode the selected file's own switch is flipped and stored at its preview
                // position.
                val set = !selectedFile.isWatermarkOn

                updateWatermarkInMessageItemUseCase(
                    messageId = args.messageId,
                    position = position,
                    isWatermarkOn = set,
                )
            }
        }
    }

    internal fun onUpdateCurrentPosition(position: Int) {
        // Stored first so the page can be restored under KEY_POSITION.
        savedState[KEY_POSITION] = position

        _currentPosition.value = position

        // The position indexes pager images; an index outside the list still updates the position
        // but leaves the selection unchanged.
        val previewUi = _imagesUiState.value.getOrNull(position)

        previewUi?.also {
            // The pager is not moved again, since this call reports where it already is.
            updateSelectedPreviewById(
                imageId = it.id,
                updatePagerPosition = false,
            )
        }
    }

    companion object {
        /**
         * Saved-state key for the pager position read at construction and written on each position
         * update.
         */
        private const val KEY_POSITION = "KEY_POSITION"

        /**
         * Milliseconds to wait after a save before trying the rate-review prompt.
         */
        private const val ANIMATION_DELAY_SAVE = 4000L
    }
}
