/*
 * Backs the generation chat's input panel: it holds the positive and negative prompts, the chosen
 * style and aspect ratio, and an optional input image with its strength and mask, and exposes each
 * to the UI as a StateFlow. User actions change the private MutableStateFlows and plain fields.
 * These include clicks, results from the image, prompt and editor screens, reused chat requests
 * and inserted prompts. Nearly every such path ends in checkUiAvailable, which re-derives the
 * selected style, the style list, the aspect ratio, the image-function flags and the generate
 * button from that shared state. Styles arrive from the interactor's container flow and are cached
 * in stylesCache by a collector started in init. The text-to-image or image-to-image list is used
 * depending on whether selectedImage is set. A generate request is validated into
 * IInferParams.Generation and handed to the externally assigned generation object.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.vm

import kotlinx.coroutines.flow.SharingStarted

import androidx.compose.ui.unit.Dp

import androidx.lifecycle.viewModelScope

import kotlin.math.absoluteValue

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.ITagPacksInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IGenerationAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.GenerationImage
import org.cyridex.aiart.models.GenerationType
import org.cyridex.aiart.models.GenerationTypePrompt
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.ImageCropType
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.dynamic.DynamicImage
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.dynamic.TagPackId
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.ImageCropArgs
import org.cyridex.aiart.presentation.core.global_args.ImageEditorArgs
import org.cyridex.aiart.presentation.core.global_args.ImageSelectArgs
import org.cyridex.aiart.presentation.core.global_args.InputPromptArgs
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.ImageFunctionsUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.MaskUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.PanelState
import org.cyridex.aiart.presentation.features.generation_chat.chat.RandomFantasyEventUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.UserImageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t.ImageToTextArgs
import org.cyridex.aiart.presentation.uikit.compose.AspectRatioUi
import org.cyridex.aiart.presentation.uikit.compose.generation.input.model.PromptStateUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StyleUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StylesUi
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.ITextValidationUseCase
import org.cyridex.aiart.usecases.cases.styles.IGetStyleUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase

import unnamed.GenerationChatArg

/**
 * Implements IPanel, so earlier chat requests can be pushed back into the panel. The generation
 * and messages fields are assigned from outside after construction. Much of the state is read
 * synchronously through .value while several updates run in launched coroutines, so some writes
 * land only after the calling method has returned.
 */
class ChatPanelViewModel(
    private val imageLoaderProvider: IImageLoaderProvider,
    private val generationScreenInteractor: IGenerationScreenInteractor,
    private val tagPackStylesInteractor: ITagPacksInteractor,
    private val resourcesInteractor: IResourcesInteractor,
    private val textValidationUseCase: ITextValidationUseCase,
    private val getStyleUseCase: IGetStyleUseCase,
    private val analyticsInteractor: IGenerationAnalyticsInteractor,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel(), IPanel {

    /**
     * Holds the last non-null styles container from the interactor. It starts as an empty
     * container, so style lookups made before the first emission find nothing and leave the
     * selected style null.
     */
    private val stylesCache = MutableStateFlow(IGenerationScreenInteractor.StyleContainer())

    /**
     * Separator text, read once at construction. It sits between the current and the maximum
     * length in the counter: 12 typed characters give "12", then this text, then "500".
     */
    private val resSlash = resourcesInteractor.getResourceText(ResTextName.SLASH)

    /**
     * The counter switches to the error colour once the text reaches MAX_TEXT_LENGTH. With 499
     * characters it keeps the secondary colour, and with exactly 500 it shows the error colour.
     * Nothing here truncates the text.
     */
    private fun buildPromptState(
        userText: String,
        tagPackPrompt: String,
    ): PromptStateUi {
        val textColor = if (userText.length < MAX_TEXT_LENGTH) {
            R.color.second_text_color
        } else {
            R.color.error_text_color
        }

        return PromptStateUi(
            userText = userText,
            tagPackPrompt = tagPackPrompt,
            textLength = buildTextLength(userText),
            textLengthColorRes = textColor,
            maxTextLength = MAX_TEXT_LENGTH,
        )
    }

    private fun buildTextLength(text: String): String {
        return "${text.length}$resSlash$MAX_TEXT_LENGTH"
    }

    /**
     * Both display states start empty with a counter of 0 out of 500. They mirror the user text
     * shown in the panel, while the matching input-prompt flows hold what validation and inference
     * read.
     */
    private val _positiveTextState = MutableStateFlow(buildPromptState(EMPTY_TEXT, EMPTY_TEXT))
    internal val positiveTextState: StateFlow<PromptStateUi> = _positiveTextState.asStateFlow()

    private val _negativeTextState = MutableStateFlow(buildPromptState(EMPTY_TEXT, EMPTY_TEXT))
    internal val negativeTextState: StateFlow<PromptStateUi> = _negativeTextState.asStateFlow()

    /**
     * Starts visible; updateNegativePromptInputWithStyle hides it for styles whose id reports
     * isFlux.
     */
    private val _negativeInputPromptVisibilityState = MutableStateFlow(true)
    internal val negativeInputPromptVisibilityState: StateFlow<Boolean> =
        _negativeInputPromptVisibilityState.asStateFlow()

    /**
     * These are the prompts that validation and inference actually use. A null tagPackId means no
     * tag pack is attached to that prompt.
     */
    private val _positiveInputPrompt = MutableStateFlow(getEmptyInputPrompt())
    private val _negativeInputPrompt = MutableStateFlow(getEmptyInputPrompt())
    private fun getEmptyInputPrompt() = GenerateInputPrompt(tagPackId = null, userPrompt = EMPTY_TEXT)

    private val _stylesState = MutableStateFlow(StylesUi())
    internal val stylesState: StateFlow<StylesUi> = _stylesState.asStateFlow()

    /**
     * Holds the strength slider and the image-to-text button flags. Both stay hidden until an
     * input image is selected and checkImageInfluenceFunctionsEnabled runs.
     */
    private val _imageInfluenceFunctions = MutableStateFlow(
        ImageFunctionsUi(isVisibleImageFunctions = false, isEnabledImageToTextFunction = false),
    )
    internal val imageInfluenceFunctions: StateFlow<ImageFunctionsUi> = _imageInfluenceFunctions.asStateFlow()

    /**
     * Only the current panel state drives analytics, in onPanelStateUpdate. The previous state is
     * stored through onOldPanelStateUpdate.
     */
    private val _panelState = MutableStateFlow(PanelState.SHOW_FIRST_PART)
    internal val panelState: StateFlow<PanelState> = _panelState.asStateFlow()

    private val _oldPanelState = MutableStateFlow(PanelState.SHOW_FIRST_PART)
    internal val oldPanelState: StateFlow<PanelState> = _oldPanelState.asStateFlow()

    /**
     * Updated only by checkImageToImageEnabled, which copies selectedImage into it, so it follows
     * selectedImage whenever checkUiAvailable runs. Eager sharing keeps the mapped value available
     * before any collector subscribes.
     */
    private val _userImageState: MutableStateFlow<DynamicImage?> = MutableStateFlow(null)
    internal val userImageState: StateFlow<UserImageUi> = _userImageState
        .map { it.toUi() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, UserImageUi.Empty())

    /**
     * Mask from the image editor; null means no mask and maps to MaskUi.Empty.
     */
    private val _imageMaskOptions: MutableStateFlow<ImageMaskOptions?> = MutableStateFlow(null)
    internal val imageMaskOptions: StateFlow<MaskUi> = _imageMaskOptions
        .map { it.toUi() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, MaskUi.Empty())

    /**
     * Shared eagerly so the value exists before the UI subscribes; it stays false until the
     * interactor emits.
     */
    internal val maskVisibilityState = generationScreenInteractor
        .isMaskBtnEnabledFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Null while no style is chosen. In that state generation reports StyleNotFound, and
     * aspectRatiosState stops updating because its combine filters nulls out.
     */
    private val _selectedStyle = MutableStateFlow<IGenerationScreenInteractor.Style?>(null)
    private val _selectedAspectRatio = MutableStateFlow(DynamicStyleAspectRatio.RATIO_1_1)

    /**
     * Re-emits whenever the ratio or the non-null style changes; until a style exists the list
     * stays empty. For example, a style offering 1:1 and 2:3 with 2:3 selected gives two enabled
     * entries with 2:3 marked. A style offering zero or one ratio gives the fixed pair from
     * disabledAspectRatioUi.
     */
    internal val aspectRatiosState: StateFlow<List<AspectRatioUi>> = combine(
        _selectedAspectRatio, _selectedStyle.filterNotNull()
    ) { ratio, style -> style.aspectRatios.toUi(ratio) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Enabled only while the trimmed positive user prompt is non-empty, as recomputed by
     * checkGenerationBtnEnabled.
     */
    private val _btnGenerateEnabledState = MutableStateFlow(false)
    val btnGenerateEnabledState: StateFlow<Boolean> = _btnGenerateEnabledState.asStateFlow()

    /**
     * Has no replay and no extra buffer, so an icon-animation event emitted while nothing collects
     * is not delivered later.
     */
    private val _events = MutableSharedFlow<RandomFantasyEventUi>()
    internal val events: SharedFlow<RandomFantasyEventUi> = _events.asSharedFlow()

    /**
     * Set when image-to-text finishes and reset whenever a new input image arrives. While it is
     * true, the image-to-text button is disabled for the current image.
     */
    private var isCompletedImageToText = false
    /**
     * The input image. Its presence decides the style list used, the generation type passed to the
     * prompt editor, and whether a strength is sent.
     */
    private var selectedImage: DynamicImage? = null
    /**
     * Strength from the slider, sent only while an image is selected. It defaults to 0.8 and is
     * reset to that when a reused request carries no strength.
     */
    private var selectedImageStrength = DEFAULT_IMAGE_STRENGTH

    /**
     * Set from outside. While it is null, a valid generate request is dropped by the safe call.
     */
    internal var generation: IGeneration? = null
    internal var messages: IChatMessages? = null

    /**
     * Holds the running surprise-me job; taps made while it is active start nothing new.
     */
    private var jobRandomFantasy: Job? = null

    /**
     * Wraps a prompt inserted from outside the panel. updatePanelData sets wasUsed once the
     * inserted style, both prompts and the ratio have all been applied.
     */
    data class UsePromptContainer(
        val insertPrompt: GenerationChatArg.InsertPrompt,
        var wasUsed: Boolean = false,
    )

    private var promptContainer: UsePromptContainer? = null

    internal var restoreStartHeightBottom: Dp? = null

    /**
     * Starts style collection at construction, so stylesCache fills as soon as the interactor
     * emits.
     */
    init {
        collectStylesUi()
    }

    /**
     * Maps the domain style to StyleUi by position: server id string, remote preview image, title
     * text, premium state and selection flag.
     */
    private fun IGenerationScreenInteractor.Style.toUi(selected: Boolean) = StyleUi(
        serverId.value,
        previewPath.toImageRemoteUi(),
        title.toTextUi(),
        premState.toUi(),
        selected,
    )

    /**
     * A null image maps to the empty state; otherwise the preview is shown from its local path.
     */
    private fun DynamicImage?.toUi(): UserImageUi {
        return if (this == null) {
            UserImageUi.Empty()
        } else {
            UserImageUi.Selected(previewPath.toImageLocalUi())
        }
    }

    /**
     * Shows the image with the mask drawn over it rather than the bare mask.
     */
    private fun ImageMaskOptions?.toUi(): MaskUi {
        return if (this == null) {
            MaskUi.Empty()
        } else {
            MaskUi.Selected(ImageUi.ImageComplex(imageWithMask))
        }
    }

    /**
     * A style with a null, empty or single-entry ratio list gets the fixed pair, so one-ratio
     * styles still show 1:1 selected and 2:3 disabled. Longer lists map entry by entry.
     */
    private fun List<IGenerationScreenInteractor.Style.AspectRatio>?.toUi(
        selectedAspectRatio: DynamicStyleAspectRatio,
    ): List<AspectRatioUi> {
        return if (isNullOrEmpty() || size == 1) disabledAspectRatioUi() else map { it.toUi(selectedAspectRatio) }
    }

    /**
     * Here isPrem is always false and isEnabled always true; only the selection flag depends on
     * the current ratio.
     */
    private fun IGenerationScreenInteractor.Style.AspectRatio.toUi(
        selectedAspectRatio: DynamicStyleAspectRatio,
    ) = AspectRatioUi(
        aspectRatio = aspectRatio.toUi(),
        isPrem = false,
        isEnabled = true,
        selected = aspectRatio == selectedAspectRatio,
    )

    private fun DynamicStyleAspectRatio.toUi(): AspectRatioUi.Ratio = when (this) {
        DynamicStyleAspectRatio.RATIO_1_1 -> AspectRatioUi.Ratio.RATIO_1_1
        DynamicStyleAspectRatio.RATIO_2_3 -> AspectRatioUi.Ratio.RATIO_2_3
    }

    /**
     * Maps one-to-one. The Tiktok variant is kept separate because onItemStyleClicked routes it to
     * its own dialog.
     */
    private fun IGenerationScreenInteractor.Style.PremState.toUi(): StyleUi.PremState = when (this) {
        IGenerationScreenInteractor.Style.PremState.PREM_NOT_AVAILABLE -> StyleUi.PremState.Prem.NotAvailable
        IGenerationScreenInteractor.Style.PremState.PREM_NOT_AVAILABLE_TIKTOK ->
            StyleUi.PremState.Prem.NotAvailableTiktok

        IGenerationScreenInteractor.Style.PremState.PREM_AVAILABLE -> StyleUi.PremState.Prem.Available
        IGenerationScreenInteractor.Style.PremState.NOT_PREM -> StyleUi.PremState.NotPrem
    }

    /**
     * The fixed pair always marks 1:1 as selected, whatever _selectedAspectRatio holds.
     */
    private fun disabledAspectRatioUi(): List<AspectRatioUi> {
        return listOf(
            AspectRatioUi(
                aspectRatio = AspectRatioUi.Ratio.RATIO_1_1,
                isPrem = false,
                isEnabled = true,
                selected = true,
            ),
            AspectRatioUi(
                aspectRatio = AspectRatioUi.Ratio.RATIO_2_3,
                isPrem = false,
                isEnabled = false,
                selected = false,
            ),
        )
    }

    // navigate
    fun navigateToCropImage(imagePath: String) {
        // Opens the crop screen in Generation mode for the given image path.
        navigateTo(
            R.id.action_global_to_imageCropFragment,
            ImageCropArgs.buildArgs(ImageCropType.Generation, imagePath),
        )
    }

    /**
     * Opens the prompt editor for the negative prompt. It passes the current value and a
     * generation type that depends on whether an image is selected.
     */
    private fun navigateToNegativeInputPrompt() {
        val inputPrompt = _negativeInputPrompt.value
        navigateTo(
            R.id.action_global_to_input_prompt,
            InputPromptArgs.buildArgs(GenerationTypePrompt.NEGATIVE, getGenerationType(), inputPrompt),
        )
    }

    // clicks
    fun onAspectRatioUpdated(
        aspectRatio: AspectRatioUi.Ratio,
        isNotPrem: Boolean,
    ) {
        // When isNotPrem is true, the ratio is left unchanged and the paid-styles subscription
        // banner opens instead.
        if (isNotPrem) {
            navigateTo(
                R.id.action_global_to_dynamic_subscription_html,
                HtmlDynamicBannerArg.buildArgs(HtmlDynamicBannerArg.PlacementId.GENERATE_PAID_STYLES),
            )
        } else {
            _selectedAspectRatio.value = aspectRatio.toDomain()
        }
    }

    private fun AspectRatioUi.Ratio.toDomain(): DynamicStyleAspectRatio = when (this) {
        AspectRatioUi.Ratio.RATIO_1_1 -> DynamicStyleAspectRatio.RATIO_1_1
        AspectRatioUi.Ratio.RATIO_2_3 -> DynamicStyleAspectRatio.RATIO_2_3
    }

    /**
     * Logs the tap, then clears only the mask; the input image stays.
     */
    fun onBtnRemoveMaskClicked() {
        analyticsInteractor.trackBtnRemoveMask()
        onUpdateImageMaskOptions(null)
    }

    /**
     * Works as a toggle. With an image present, the tap clears the image together with the style,
     * both tag packs and the mask; otherwise it opens image selection.
     */
    fun onBtnAddImageClicked() {
        if (_userImageState.value != null) {
            onUserImageClearClicked()
        } else {
            navigateTo(
                R.id.action_global_to_selectedImageGenerationFragment,
                ImageSelectArgs.buildArgs(ImageSelectArgs.Destination.GENERATION),
            )
        }
    }

    /**
     * Without a selected image, only the analytics call happens.
     */
    fun onBtnImageToTextClicked() {
        analyticsInteractor.trackBtnImageToText()
        getInputImage()?.let {
            navigateTo(
                R.id.action_generationChatFragment_to_imageToTextProgressDialogFragment,
                ImageToTextArgs.buildArgs(it),
            )
        }
    }

    /**
     * Passes the existing mask shapes so the editor reopens with them. Without an image, the tap
     * is only logged.
     */
    fun onBtnMaskClicked() {
        analyticsInteractor.trackBtnAddMask()
        val imageSource = getInputImage() ?: return
        val shapes = _imageMaskOptions.value?.shapes ?: emptyList()
        navigateTo(
            R.id.action_generationChatFragment_to_imageEditorFragment,
            ImageEditorArgs.buildArgs(imageSource, shapes),
        )
    }

    /**
     * A style-loading error blocks generation with a generic alert before any validation runs.
     */
    fun onBtnGenerateClicked() {
        viewModelScope.launch {
            if (stylesState.value.isError) {
                showAlertMessageDialog(AlertMessageUi.SomeError)
                return@launch
            }
            checkInferParams(
                paramsValidCallback = { inferParams -> generation?.doGeneration(inferParams) },
                paramsNotValidCallback = { status -> processingNotValidParamsStatus(status) },
            )
        }
    }

    /**
     * Schedules the daily free-generation alarm on every attempt, valid or not. It then hands the
     * validation result to exactly one of the two callbacks.
     */
    private suspend fun checkInferParams(
        paramsValidCallback: (IInferParams.Generation) -> Unit,
        paramsNotValidCallback: (InferParamsStatus.NotValid) -> Unit,
    ) {
        generationScreenInteractor.setDailyFreeGenerationAlarm()

        when (val status: InferParamsStatus = getInferParamsStatus()) {
            is InferParamsStatus.Valid -> {
                paramsValidCallback.invoke(status.inferParams)
            }

            is InferParamsStatus.NotValid -> {
                paramsNotValidCallback.invoke(status)
            }
        }
    }

    /**
     * Each invalid reason gets its own alert dialog.
     */
    private fun processingNotValidParamsStatus(status: InferParamsStatus.NotValid) {
        when (status) {
            InferParamsStatus.NotValid.ProblemWithPrompt -> {
                showAlertMessageDialog(AlertMessageUi.PromptNotValid)
            }

            InferParamsStatus.NotValid.StyleNotFound -> {
                showAlertMessageDialog(AlertMessageUi.StyleNotAvailable)
            }
        }
    }

    private fun checkNotUserPrompt(): Boolean {
        if (promptContainer != null) {
            val userPrompt = _positiveInputPrompt.value.userPrompt
            if (userPrompt == promptContainer?.insertPrompt?.positivePrompt &&
                _positiveInputPrompt.value.tagPackId == null
            ) {
                return true
            }
        }
        return false
    }

    private fun getHelpUsedForAnalysis(): IGenerationEventsTracker.HelpUsed = when {
        promptContainer == null && _positiveInputPrompt.value.tagPackId != null ->
            IGenerationEventsTracker.HelpUsed.GENERATION_TAG_PACK

        checkNotUserPrompt() -> IGenerationEventsTracker.HelpUsed.GENERATION_GET_INSPIRED

        promptContainer != null && _positiveInputPrompt.value.tagPackId != null ->
            IGenerationEventsTracker.HelpUsed.GENERATION_TAG_PACK

        else -> IGenerationEventsTracker.HelpUsed.NO
    }

    /**
     * Marks image-to-text as done for the current image; checkUiAvailable then disables its
     * button.
     */
    fun onImageToTextCompleted() {
        isCompletedImageToText = true
        checkUiAvailable()
    }

    /**
     * Replacing the image resets image-to-text completion. A new image (isEdit false) clears the
     * style, so updateStyles picks the default from the list for the new mode. An edited image
     * keeps the current style if it is still valid.
     */
    private fun updateInputImages(
        userImage: DynamicImage?,
        isEdit: Boolean,
    ) {
        selectedImage = userImage
        isCompletedImageToText = false

        if (!isEdit) {
            _selectedStyle.value = null
        }

        checkUiAvailable()
    }

    /**
     * A locked premium style opens a subscription banner, using the non-trial placement when that
     * use case returns true. The Tiktok-locked state opens the unlock dialog. Available or free
     * styles are selected and the UI is refreshed.
     */
    internal fun onItemStyleClicked(
        styleId: String,
        premState: StyleUi.PremState,
    ) {
        when (premState) {
            StyleUi.PremState.Prem.NotAvailable -> {
                val placementId = if (isNonTrialEnabledUseCase.invoke()) {
                    HtmlDynamicBannerArg.PlacementId.GENERATE_PAID_STYLES_NON_TRIAL
                } else {
                    HtmlDynamicBannerArg.PlacementId.GENERATE_PAID_STYLES
                }
                navigateTo(
                    R.id.action_global_to_dynamic_subscription_html,
                    HtmlDynamicBannerArg.buildArgs(placementId = placementId),
                )
            }

            StyleUi.PremState.Prem.NotAvailableTiktok -> {
                navigateTo(R.id.action_generationChatFragment_to_unlockStyleDialogFragment)
            }

            StyleUi.PremState.Prem.Available,
            StyleUi.PremState.NotPrem,
                -> {
                selectStyle(StyleServerId(styleId))
                checkUiAvailable()
            }
        }
    }

    /**
     * Any received image, edited or new, also drops the current mask.
     */
    fun onReceiveImage(imageResult: GenerationImage) {
        updateInputImages(imageResult.cropImage, imageResult.isEditMode)
        onUpdateImageMaskOptions(null)
    }

    /**
     * Runs in a coroutine because re-rendering the prompts suspends. selectedImage is cleared
     * first, so the later style refresh uses the text-to-image list. Both tag packs are removed
     * while the typed text is kept, and re-rendering makes the tag pack descriptions disappear.
     */
    private fun onUserImageClearClicked() {
        viewModelScope.launch {
            selectedImage = null

            _selectedStyle.value = null

            _positiveInputPrompt.value = _positiveInputPrompt.value.copy(tagPackId = null)
            positivePromptTextChange(_positiveInputPrompt.value.userPrompt)

            _negativeInputPrompt.value = _negativeInputPrompt.value.copy(tagPackId = null)
            negativePromptTextChange(_negativeInputPrompt.value.userPrompt)

            onUpdateImageMaskOptions(null)
            checkUiAvailable()
        }
    }

    /**
     * Applies a full set of panel values. The prompt updates launch their own coroutines, so their
     * display states settle later. An id that getStyleUseCase cannot resolve falls back to the
     * cached default id, and selectStyle may fall back again to the first available style.
     * Selection scrolls the list to the chosen style.
     */
    private suspend fun updatePanelData(
        styleId: StyleServerId,
        positivePrompt: String,
        negativePrompt: String,
        aspectRatio: DynamicStyleAspectRatio,
        positiveTagPackId: String? = null,
        negativeTagPackId: String? = null,
    ) {
        onUpdatePositiveInputPrompt(
            GenerateInputPrompt(
                tagPackId = positiveTagPackId,
                userPrompt = positivePrompt,
            ),
        )
        onUpdateNegativeInputPrompt(
            GenerateInputPrompt(
                tagPackId = negativeTagPackId,
                userPrompt = negativePrompt,
            ),
        )
        val style = getStyleUseCase(styleId)
        if (style == null) {
            selectStyle(stylesCache.value.defaultStyleId, true)
        } else {
            selectStyle(styleId, true)
        }
        // The requested ratio is applied only when the resolved style lists it. Otherwise the
        // ratio stays as selectStyle left it, which is 1:1 when the previous ratio was not
        // offered.
        if (style != null && style.aspectRatios?.contains(aspectRatio) == true) {
            viewModelScope.launch {
                _selectedAspectRatio.value = aspectRatio
            }
        }
        // Marks an inserted prompt as used when the selected style matches, or the text-to-image
        // list is non-empty, and both prompts and the ratio equal the requested values.
        if ((_selectedStyle.value?.serverId == styleId ||
                    stylesCache.value.textToImage.isNotEmpty()) &&
            _positiveInputPrompt.value.userPrompt == positivePrompt &&
            _negativeInputPrompt.value.userPrompt == negativePrompt &&
            _selectedAspectRatio.value == aspectRatio
        ) {
            promptContainer = promptContainer?.copy(wasUsed = true)
        }
    }

    /**
     * Reuses a previous chat request, including its tag pack ids.
     */
    private fun updatePanelDataFromMessage(request: MessageItem.GenerationRequest) {
        viewModelScope.launch {
            val styleId = StyleServerId(request.styleId)
            updatePanelData(
                styleId = styleId,
                positivePrompt = request.positivePrompt,
                negativePrompt = request.negativePrompt,
                aspectRatio = request.aspectRatio,
                positiveTagPackId = request.positiveTagPackId,
                negativeTagPackId = request.negativeTagPackId,
            )
        }
    }

    /**
     * An inserted prompt carries no tag packs, so both prompts end up without one.
     */
    private fun updatePanelDataFromPredefinePrompt(usePrompt: UsePromptContainer) {
        val insertPrompt = usePrompt.insertPrompt
        viewModelScope.launch {
            updatePanelData(
                styleId = StyleServerId(insertPrompt.styleId),
                positivePrompt = insertPrompt.positivePrompt,
                negativePrompt = insertPrompt.negativePrompt,
                aspectRatio = insertPrompt.aspectRatio,
            )
        }
    }

    /**
     * Stores the state first. Small and full positions are tracked in analytics; any other state
     * is stored without tracking.
     */
    internal fun onPanelStateUpdate(state: PanelState) {
        _panelState.value = state
        when (state) {
            PanelState.DEFAULT,
            PanelState.SHOW_FIRST_PART,
                -> analyticsInteractor.trackOnPanelSmall()

            PanelState.SHOW_SECOND_PART -> analyticsInteractor.trackOnPanelFull()
            else -> Unit
        }
    }

    internal fun onOldPanelStateUpdate(state: PanelState) {
        _oldPanelState.value = state
    }

    /**
     * The prompt flow is set synchronously, so validation sees the new value at once. The display
     * text and UI refresh follow in a coroutine.
     */
    fun onUpdatePositiveInputPrompt(inputPrompt: GenerateInputPrompt) {
        updatePositiveInputPrompt(inputPrompt)
        updatePositiveText(inputPrompt.userPrompt)
    }

    fun onUpdateNegativeInputPrompt(inputPrompt: GenerateInputPrompt) {
        updateNegativeInputPrompt(inputPrompt)
        updateNegativeText(inputPrompt.userPrompt)
    }

    /**
     * Stores the strength and refreshes the UI so the image-functions state carries it.
     */
    fun onSliderImageStrengthChanged(value: Float) {
        selectedImageStrength = value
        checkUiAvailable()
    }

    fun onPositivePromptClicked() {
        val inputPrompt = _positiveInputPrompt.value
        navigateTo(
            R.id.action_global_to_input_prompt,
            InputPromptArgs.buildArgs(GenerationTypePrompt.POSITIVE, getGenerationType(), inputPrompt),
        )
    }

    fun onNegativePromptClicked() {
        navigateToNegativeInputPrompt()
    }

    /**
     * Null removes the mask; imageMaskOptions then maps it to MaskUi.Empty.
     */
    fun onUpdateImageMaskOptions(imageMaskOptions: ImageMaskOptions?) {
        _imageMaskOptions.value = imageMaskOptions
    }

    /**
     * The analytics call happens even when a previous run is still active and the tap is otherwise
     * ignored. The job emits the icon animation and waits its 200 ms duration. It then drops the
     * whole positive prompt if it contains NSFW critical words and always clears the negative
     * prompt. Finally it replaces the positive text with a random prompt built from the current
     * text and style.
     */
    fun onBtnSurpriseMeClicked() {
        analyticsInteractor.trackBtnRandomFantasyClicked(IGenerationEventsTracker.Feature.CHAT)
        if (jobRandomFantasy?.isActive == true) return

        jobRandomFantasy = viewModelScope.launch {
            _events.emit(RandomFantasyEventUi.AnimateIcon(duration = ANIMATION_RANDOM_FANTASY_DELAY))
            delay(ANIMATION_RANDOM_FANTASY_DELAY)

            if (_positiveInputPrompt.value.criticalWords.nsfwExist()) {
                onUpdatePositiveInputPrompt(inputPrompt = getEmptyInputPrompt())
            }
            onUpdateNegativeInputPrompt(inputPrompt = getEmptyInputPrompt())

            val inputText = _positiveTextState.value.userText
            val styleId = _selectedStyle.value?.serverId
            val text = generationScreenInteractor.getRandomFantasy(currentPrompt = inputText, currentStyleId = styleId)
            // A null result leaves the text unchanged. Only the text is replaced, so the positive
            // prompt keeps its tag pack.
            text?.let { updatePositiveText(it) }
        }
    }

    /**
     * Maps each image selection error to its alert.
     */
    fun showSelectedImageError(type: SelectImageResult.ErrorType) {
        when (type) {
            SelectImageResult.ErrorType.IMAGE_TO_SMALL -> {
                showAlertMessageDialog(AlertMessageUi.ImageToSmall)
            }

            SelectImageResult.ErrorType.SOME_ERROR -> {
                showAlertMessageDialog(AlertMessageUi.SomeError)
            }
        }
    }

    /**
     * When the request had an input image, the image, strength and mask are restored before the
     * panel data is applied, so style selection uses the image-to-image list. Without
     * imageInitPath the current image is left in place.
     */
    override fun onReceiveMessageRequestForReuse(request: MessageItem.GenerationRequest) {
        request.imageInitPath?.let { imagePath ->
            prepareAndUpdateMaskOptions(request, imagePath)
        }
        updatePanelDataFromMessage(request)
        checkUiAvailable()
    }

    /**
     * A style that cannot be resolved or is premium stops the reuse with an alert before the panel
     * is touched. Otherwise the request is applied to the panel and validated for generation in
     * the same coroutine.
     */
    override fun onReceiveMessageRequestForReuseAndDoGeneration(request: MessageItem.GenerationRequest) {
        viewModelScope.launch {
            val style = getStyleUseCase(StyleServerId(request.styleId))
            if (style == null || style.isPrem) {
                showAlertMessageDialog(AlertMessageUi.StyleNotAvailable)
                return@launch
            }

            onReceiveMessageRequestForReuse(request)
            checkInferParams(
                paramsValidCallback = { inferParams -> generation?.doGeneration(inferParams) },
                paramsNotValidCallback = { status -> processingNotValidParamsStatus(status) },
            )
        }
    }

    /**
     * Rebuilds local image sources from the stored request paths. A request without image options
     * clears the mask, and a null strength falls back to 0.8.
     */
    private fun prepareAndUpdateMaskOptions(
        request: MessageItem.GenerationRequest,
        imageInitPath: String,
    ) {
        selectedImage = DynamicImage.userImage(imageInitPath)

        selectedImageStrength = request.strength ?: DEFAULT_IMAGE_STRENGTH

        onUpdateImageMaskOptions(
            imageMaskOptions = request.imageOptions?.let {
                ImageMaskOptions(
                    imageWithMask = ImageSource.Local(localPath = it.imageWithMaskPath),
                    imageMask = ImageSource.Local(localPath = it.inputMaskPath),
                    shapes = it.shapes,
                )
            },
        )
    }

    /**
     * The container is stored before it is applied, so updatePanelData can mark it used.
     */
    fun onReceiveInsertPrompt(insertPrompt: GenerationChatArg.InsertPrompt) {
        val container = UsePromptContainer(insertPrompt)
        promptContainer = container

        viewModelScope.launch {
            updatePanelDataFromPredefinePrompt(container)
        }
    }

    fun retryLoadContent() {
        generationScreenInteractor.retryLoadContent()
    }

    /**
     * Both prompts are validated together, and NotAvailable ends with ProblemWithPrompt. For
     * AvailableWithRisky, the negative user text is dropped, the SFW tag pack is forced as the
     * negative pack, and isRisky is passed on. For example, a risky result with negative text
     * "blurry" and some pack sends an empty negative prompt with the SFW pack. Both user prompts
     * are trimmed.
     */
    private suspend fun getInferParamsStatus(): InferParamsStatus {
        val inputPromptValidResult = textValidationUseCase(
            positiveInputPrompt = _positiveInputPrompt.value,
            negativeInputPrompt = _negativeInputPrompt.value,
        )

        when (inputPromptValidResult) {
            ITextValidationUseCase.Result.Available,
            ITextValidationUseCase.Result.AvailableWithRisky,
                -> Unit

            ITextValidationUseCase.Result.NotAvailable -> {
                return InferParamsStatus.NotValid.ProblemWithPrompt
            }
        }

        val isRisky = inputPromptValidResult is ITextValidationUseCase.Result.AvailableWithRisky
        val positivePrompt = _positiveInputPrompt.value.userPrompt.trim()
        val negativePrompt = if (isRisky) {
            EMPTY_TEXT
        } else {
            _negativeInputPrompt.value.userPrompt.trim()
        }

        // The elvis return inside the inline run leaves the whole function with StyleNotFound when
        // no style is selected.
        return run {
            val selectedStyle = _selectedStyle.value ?: return InferParamsStatus.NotValid.StyleNotFound

            // The positive tag pack is always passed through unchanged. Strength is sent only
            // while an image is selected and is null otherwise.
            val inferParams = IInferParams.Generation(
                styleServerId = selectedStyle.serverId.value,
                isStylePrem = selectedStyle.isPrem(),
                positivePrompt = positivePrompt,
                negativePrompt = negativePrompt,
                positiveTagPackId = _positiveInputPrompt.value.tagPackId,
                negativeTagPackId = if (isRisky) {
                    TagPackId.sfw().value
                } else {
                    _negativeInputPrompt.value.tagPackId
                },
                isRisky = isRisky,
                aspectRatio = _selectedAspectRatio.value,
                inputImage = getInputImage(),
                imageMaskOptions = _imageMaskOptions.value,
                strength = if (selectedImage != null) selectedImageStrength else null,
            )

            InferParamsStatus.Valid(inferParams)
        }
    }

    private fun strengthNormalize(it: Float?) =
        it?.let { value -> (100 - value * 100).absoluteValue } ?: DEFAULT_IMAGE_STRENGTH

    /**
     * Builds the local source from the selected image's preview path, crop region and server id
     * name. It returns null with no image, which callers treat as having nothing to send.
     */
    private fun getInputImage(): ImageSource.Local? {
        return selectedImage?.let {
            ImageSource.Local(
                localPath = it.previewPath,
                cropRegion = it.cropRegion,
                id = it.serverIdName,
            )
        }
    }

    /**
     * Text-to-text without an image and image-to-image with one; the prompt editor receives it.
     */
    private fun getGenerationType(): GenerationType {
        return if (selectedImage == null) {
            GenerationType.TEXT_TO_TEXT
        } else {
            GenerationType.IMAGE_TO_IMAGE
        }
    }

    /**
     * Searches the list for the current image mode. It takes the requested id if that style passes
     * isAvailable, otherwise the first style that does, otherwise null. For example, requesting a
     * locked A from A, B and C selects B. When the new style lacks the current ratio, or nothing
     * was found, the ratio resets to 1:1. The scroll position stays 0 when nothing matches and is
     * sent only when scrolling was requested.
     */
    private fun selectStyle(
        styleId: StyleServerId,
        scrollToSelectedPosition: Boolean = false,
    ) {
        val stylesContainer = stylesCache.value
        val imageTypeStyles =
            if (selectedImage == null) stylesContainer.textToImage else stylesContainer.imageToImage

        val newSelectedStyle = imageTypeStyles.firstOrNull { it.serverId == styleId && it.isAvailable() }
            ?: imageTypeStyles.firstOrNull { it.isAvailable() }

        _selectedStyle.value = newSelectedStyle

        var scrollPosition = 0
        val updatedStyles = imageTypeStyles
            .mapIndexed { position, style ->
                val isSelected = style.serverId == newSelectedStyle?.serverId
                if (isSelected) {
                    scrollPosition = position
                }
                style.toUi(isSelected)
            }

        val aspectRatio = newSelectedStyle?.aspectRatios?.firstOrNull { it.aspectRatio == _selectedAspectRatio.value }
        if (aspectRatio == null) {
            _selectedAspectRatio.value = DynamicStyleAspectRatio.RATIO_1_1
        }

        viewModelScope.launch {
            _stylesState.emit(
                StylesUi(
                    styles = updatedStyles,
                    scrollPosition = if (scrollToSelectedPosition) scrollPosition else null,
                ),
            )

            // The negative prompt visibility is updated only when some style was selected.
            newSelectedStyle?.let { updateNegativePromptInputWithStyle(newSelectedStyle.serverId) }
        }
    }

    /**
     * The attached pack's positive prompt text (empty without a pack) is looked up before the user
     * text is stored, and both feed the display state.
     */
    private suspend fun positivePromptTextChange(userText: String) {
        val tagPackId = _positiveInputPrompt.value.tagPackId
        val tagPackPrompt = tagPackId?.let { tagPackStylesInteractor.getTagPackPositivePrompt(it) }
            ?: EMPTY_TEXT

        _positiveInputPrompt.value = _positiveInputPrompt.value.copy(userPrompt = userText)
        _positiveTextState.emit(
            buildPromptState(userText = userText, tagPackPrompt = tagPackPrompt),
        )
    }

    /**
     * The SFW pack shows a fixed resource description; other packs show their negative prompt
     * text.
     */
    private suspend fun negativePromptTextChange(userText: String) {
        val tagPackId = _negativeInputPrompt.value.tagPackId
        val tagPackPrompt = tagPackId?.let {
            if (TagPackId(it).isSfw) {
                resourcesInteractor.getResourceText(ResTextName.CHAT_PANEL_NEGATIVE_PROMPT_SFW_PACK_DESC)
            } else {
                tagPackStylesInteractor.getTagPackNegativePrompt(it)
            }
        } ?: EMPTY_TEXT

        _negativeInputPrompt.value = _negativeInputPrompt.value.copy(userPrompt = userText)
        _negativeTextState.emit(
            buildPromptState(userText = userText, tagPackPrompt = tagPackPrompt),
        )
    }

    /**
     * Both text updates end with checkUiAvailable, so the generate button follows the new text.
     */
    private fun updatePositiveText(userText: String) {
        viewModelScope.launch {
            positivePromptTextChange(userText)
            checkUiAvailable()
        }
    }

    private fun updateNegativeText(userText: String) {
        viewModelScope.launch {
            negativePromptTextChange(userText)
            checkUiAvailable()
        }
    }

    // refreshes the cached styles whenever the style status or the style container changes
    private fun collectStylesUi() {
        // Combine emits only after both flows have emitted once, and the status value acts only as
        // a trigger. checkUiAvailable runs on every emission, including those carrying a null
        // container.
        viewModelScope.launch {
            combine(
                generationScreenInteractor.statusUpdateDynamicStyles,
                generationScreenInteractor.stylesContainerData,
            ) { _, stylesContainer ->
                // No container yet: the cached styles stay as they are.
                if (stylesContainer != null) stylesCache.value = stylesContainer
                checkUiAvailable()
            }
                .collect()
        }
    }

    /**
     * The only writer of _userImageState, so the image UI changes only when this runs.
     */
    private fun checkImageToImageEnabled() {
        viewModelScope.launch {
            _userImageState.emit(selectedImage)
        }
    }

    private fun updateNegativeInputPrompt(negativeInputPrompt: GenerateInputPrompt) {
        _negativeInputPrompt.value = negativeInputPrompt
    }

    private fun updatePositiveInputPrompt(positiveInputPrompt: GenerateInputPrompt) {
        _positiveInputPrompt.value = positiveInputPrompt
    }

    /**
     * Image functions are visible whenever an image is selected. Image-to-text stays enabled only
     * until it has completed for that image. The current strength is included so the slider shows
     * it.
     */
    private fun checkImageInfluenceFunctionsEnabled() {
        viewModelScope.launch {
            selectedImage.let { image ->
                _imageInfluenceFunctions.emit(
                    ImageFunctionsUi(
                        selectedImageStrength = selectedImageStrength,
                        isVisibleImageFunctions = image != null,
                        isEnabledImageToTextFunction = image != null && !isCompletedImageToText,
                    ),
                )
            }
        }
    }

    /**
     * Re-checks the selected style against the list for the current mode. The style is dropped
     * when it is absent from that list, or when it fails isAvailable and the container's
     * availableSelectPremStyle is false. Because && binds tighter than ||, a present style that
     * passes isAvailable is always kept. A dropped or missing style is replaced by the default id
     * if available, else by the first available style. Unlike selectStyle, this writes the styles
     * state synchronously, and the scroll position is -1 when nothing is selected.
     */
    private fun updateStyles() {
        val stylesContainer = stylesCache.value
        val styles = if (selectedImage == null) stylesContainer.textToImage else stylesContainer.imageToImage

        val selectedStyle = _selectedStyle.value
        val style = styles.firstOrNull { it.serverId == selectedStyle?.serverId }

        if (style == null || !style.isAvailable() && !stylesContainer.availableSelectPremStyle) {
            _selectedStyle.value = null
        }

        if (_selectedStyle.value == null) {
            _selectedStyle.value = styles.firstOrNull {
                it.serverId == stylesContainer.defaultStyleId && it.isAvailable()
            }
                ?: styles.firstOrNull { it.isAvailable() }
        }

        _stylesState.value = StylesUi(
            styles = styles.map { style1 ->
                style1.toUi(selected = style1.serverId == _selectedStyle.value?.serverId)
            },
            scrollPosition = styles.indexOfFirst { it.serverId == _selectedStyle.value?.serverId },
        )

        _selectedStyle.value?.let { updateNegativePromptInputWithStyle(it.serverId) }
    }

    /**
     * The negative prompt input is hidden for style ids that report isFlux and shown for all
     * others.
     */
    private fun updateNegativePromptInputWithStyle(styleId: StyleServerId) {
        viewModelScope.launch {
            _negativeInputPromptVisibilityState.emit(!styleId.isFlux)
        }
    }

    /**
     * Central refresh. While styles are in an error state, the style list and ratio are left as
     * they are, but the image, image-function and button states are always refreshed. updateStyles
     * must run first so that updateAspectRatioState copies the ratios of the style it settled on.
     */
    private fun checkUiAvailable() {
        if (!stylesState.value.isError) {
            updateStyles()
            updateAspectRatioState()
        }
        checkImageToImageEnabled()
        checkImageInfluenceFunctionsEnabled()
        checkGenerationBtnEnabled()
    }

    /**
     * Refreshes the selected style's ratio list from the cache, which feeds aspectRatiosState.
     * With an input image, the ratio is forced to 1:1.
     */
    private fun updateAspectRatioState() {
        val stylesContainer = stylesCache.value
        val styles = if (selectedImage == null) stylesContainer.textToImage else stylesContainer.imageToImage

        val model = styles.firstOrNull { it.serverId == _selectedStyle.value?.serverId }
        if (model != null) {
            _selectedStyle.value = _selectedStyle.value?.copy(
                aspectRatios = model.aspectRatios,
            )
        }
        if (selectedImage != null) {
            _selectedAspectRatio.value = DynamicStyleAspectRatio.RATIO_1_1
        }
    }

    /**
     * Only the positive user text counts, so a prompt made only of spaces keeps the button
     * disabled regardless of tag packs or style.
     */
    private fun checkGenerationBtnEnabled() {
        viewModelScope.launch {
            _btnGenerateEnabledState.emit(_positiveInputPrompt.value.userPrompt.trim().isNotEmpty())
        }
    }

    fun getImageLoader() = imageLoaderProvider.styleImageLoader

    /**
     * The validation outcome: Valid carries ready inference params, and each NotValid case names
     * the reason shown to the user.
     */
    sealed class InferParamsStatus {
        sealed class NotValid : InferParamsStatus() {
            data object ProblemWithPrompt : NotValid()
            data object StyleNotFound : NotValid()
        }

        data class Valid(val inferParams: IInferParams.Generation) : InferParamsStatus()
    }

    /**
     * The 500-character limit only changes the counter colour. The 200 ms value serves both as the
     * icon animation duration and as the wait before the random prompt is fetched.
     */
    companion object {
        private const val MAX_TEXT_LENGTH: Int = 500
        private const val EMPTY_TEXT: String = ""
        private const val DEFAULT_IMAGE_STRENGTH: Float = 0.8f
        private const val ANIMATION_RANDOM_FANTASY_DELAY: Long = 200
    }
}
