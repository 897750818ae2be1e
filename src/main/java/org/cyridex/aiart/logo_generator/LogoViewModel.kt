/*
 * Drives the logo generation screen by keeping its state in StateFlows: prompt text, style list,
 * bundled examples, the user's saved logos and the generate button. The init block starts one
 * coroutine per source on viewModelScope. Styles arrive from the generation screen interactor, are
 * cut down to the logo subset in stylesCache, and are then rebuilt into stylesState around the one
 * selected style. Prompt edits are written both to _inputPrompt, which drives validation and
 * button enablement, and to _inputTextState, which feeds the text field and the prompt sent for
 * generation. A generate tap either validates and opens the result screen with the built
 * parameters, or opens the subscription banner when the button is in its not-available form.
 */
package org.cyridex.aiart.logo_generator

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IGenerationAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor
import org.cyridex.aiart.logo_generator.result.LogoResultFragment
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.GenerationType
import org.cyridex.aiart.models.GenerationTypePrompt
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.PromptPurpose
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.logo_generation.LogoType
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.InputPromptArgs
import org.cyridex.aiart.presentation.features.logo_generator.R
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model.GenerateBtn
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.model.GenerateBtnStateUi
import org.cyridex.aiart.presentation.uikit.compose.generation.input.model.PromptStateUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StyleUi
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.model.StylesUi
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.INetworkAvailableUseCase
import org.cyridex.aiart.usecases.cases.IValidatePositivePromptUseCase
import org.cyridex.aiart.usecases.cases.generation.IGetRandomFantasyUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGetLogoLocalExamplesUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGetUserLogosUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase

/**
 * Dependencies come in through the constructor; analyticsInteractor is internal, so code in the
 * same module can send events through it directly.
 */
class LogoViewModel(
    private val imageLoaderProvider: IImageLoaderProvider,
    private val resourcesInteractor: IResourcesInteractor,
    private val generationScreenInteractor: IGenerationScreenInteractor,
    internal val analyticsInteractor: IGenerationAnalyticsInteractor,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
    private val getRandomFantasyUseCase: IGetRandomFantasyUseCase,
    private val getLogoLocalExamplesUseCase: IGetLogoLocalExamplesUseCase,
    private val getUserLogosUseCase: IGetUserLogosUseCase,
    private val premiumInteractor: IPremiumInteractor,
    private val validatePositivePromptUseCase: IValidatePositivePromptUseCase,
    private val networkAvailableUseCase: INetworkAvailableUseCase,
) : BaseViewModel() {

    companion object {
        private const val EMPTY_TEXT = ""
        /**
         * Only sets the counter text and the point at which the counter turns red; text longer
         * than this is not cut here.
         */
        private const val MAX_TEXT_LENGTH = 500
        /**
         * The same value is sent with the icon animation event and then waited out, so the new
         * prompt is fetched only after the animation time has passed.
         */
        private const val ANIMATION_RANDOM_FANTASY_DELAY = 200L
    }

    /**
     * Outcome of the checks before generation. Valid carries ready parameters, and the two
     * NotValid cases are turned into alert dialogs by processingNotValidParamsStatus.
     */
    sealed class InferParamsStatus {
        data class Valid(
            val inferParams: IInferParams.Logo,
        ) : InferParamsStatus()

        sealed class NotValid : InferParamsStatus() {
            data object ProblemWithPrompt : NotValid()
            data object StyleNotFound : NotValid()
        }
    }

    val logoImageProvider get() = imageLoaderProvider.logoImageLoader

    /**
     * Read once when the object is built and reused in every counter string.
     */
    private val resSlash = resourcesInteractor.getResourceText(ResTextName.SLASH)
    /**
     * Holds the running "surprise me" coroutine so that repeated taps are ignored while one is
     * still active.
     */
    private var jobRandomFantasy: Job? = null
    /**
     * Set to true when a random prompt or an example prompt is applied, and set back to false when
     * a prompt arrives through onUpdatePositiveInputPrompt; analytics reads it at generate time.
     */
    private var isPromptHelpWasUsed: Boolean = false

    // region StateFlows
    private val _inputTextState = MutableStateFlow(
        buildPromptState(
            userText = EMPTY_TEXT,
            tagPackPrompt = EMPTY_TEXT,
        ),
    )
    /**
     * Display state of the prompt; its userText becomes positivePrompt in getInferParams, so it
     * must be kept in step with _inputPrompt.
     */
    internal val inputTextState = _inputTextState.asStateFlow()

    /**
     * Prompt model used for validation, for the button's enabled flag and as the argument to the
     * input screen.
     */
    private val _inputPrompt = MutableStateFlow(getEmptyInputPrompt())

    private val _stylesState = MutableStateFlow(StylesUi())
    internal val stylesState = _stylesState.asStateFlow()

    private val _logoLocalExamplesState = MutableStateFlow(LogoLocalExamplesStateUi(emptyList()))
    internal val logoLocalExamplesState = _logoLocalExamplesState.asStateFlow()

    private val _userLogosState = MutableStateFlow(UserLogosStateUi(emptyList()))
    internal val userLogosState = _userLogosState.asStateFlow()

    /**
     * Starts disabled and not available until collectGenerateButtonState emits its first combined
     * value.
     */
    private val _btnGenerateState = MutableStateFlow(
        GenerateBtnStateUi(GenerateBtn.NotAvailable(isEnabled = false)),
    )
    internal val btnGenerateState = _btnGenerateState.asStateFlow()

    /**
     * Null means no style is chosen, which makes getInferParams return null and validation end in
     * StyleNotFound.
     */
    private val _selectedStyle = MutableStateFlow<IGenerationScreenInteractor.Style?>(null)

    /**
     * Written only by collectStylesUi and read by selection, updateStyles and example clicks; it
     * holds logo styles only.
     */
    internal val stylesCache = MutableStateFlow(IGenerationScreenInteractor.StyleContainer())

    /**
     * No replay or buffer is configured, so an event emitted while no collector is subscribed is
     * dropped.
     */
    private val _events =
        MutableSharedFlow<RandomFantasyEventUi>()
    internal val events = _events.asSharedFlow()
    // endregion

    init {
        collectStylesUi()
        collectUserLogos()
        collectLogoExamples()
        collectGenerateButtonState()
    }

    /**
     * Arguments are positional and must follow StyleUi's constructor order; the server id is
     * passed as a plain string.
     */
    private fun IGenerationScreenInteractor.Style.toUi(selected: Boolean): StyleUi = StyleUi(
        serverId.value,
        previewPath.toImageRemoteUi(),
        title.toTextUi(),
        premState.toUi(),
        selected,
    )

    private fun IGenerationScreenInteractor.Style.PremState.toUi(): StyleUi.PremState = when (this) {
        IGenerationScreenInteractor.Style.PremState.PREM_NOT_AVAILABLE -> StyleUi.PremState.Prem.NotAvailable
        IGenerationScreenInteractor.Style.PremState.PREM_NOT_AVAILABLE_TIKTOK -> StyleUi.PremState.Prem.NotAvailableTiktok
        IGenerationScreenInteractor.Style.PremState.PREM_AVAILABLE -> StyleUi.PremState.Prem.Available
        IGenerationScreenInteractor.Style.PremState.NOT_PREM -> StyleUi.PremState.NotPrem
    }

    fun retryLoadContent() = generationScreenInteractor.retryLoadContent()

    private fun getEmptyInputPrompt() = GenerateInputPrompt(
        tagPackId = null,
        userPrompt = "",
    )

    /**
     * Chooses the counter colour with a strict less-than: a 499-character prompt uses the
     * secondary colour and a 500-character prompt uses the error colour.
     */
    private fun buildPromptState(
        userText: String,
        tagPackPrompt: String,
    ) = PromptStateUi(
        userText,
        tagPackPrompt,
        buildTextLength(userText),
        if (userText.length < MAX_TEXT_LENGTH) {
            R.color.second_text_color
        } else {
            R.color.error_text_color
        },
        MAX_TEXT_LENGTH,
    )

    /**
     * For 12 characters this gives "12", then the slash resource text, then "500".
     */
    private fun buildTextLength(text: String) = "${text.length}$resSlash$MAX_TEXT_LENGTH"

    /**
     * Runs the suspend validation and hands the result to exactly one of the two callbacks.
     */
    private suspend fun checkInferParams(
        paramsValidCallback: (IInferParams.Logo) -> Unit,
        paramsNotValidCallback: (InferParamsStatus.NotValid) -> Unit,
    ) {
        when (val status = getInferParamsStatus()) {
            is InferParamsStatus.Valid -> paramsValidCallback(status.inferParams)
            is InferParamsStatus.NotValid -> paramsNotValidCallback(status)
        }
    }

    /**
     * Called after the cache is filled, after text changes and after a style click; while the
     * styles are in an error state the list is left as it is.
     */
    internal fun checkUiAvailable() {
        if (!stylesState.value.isError) {
            updateStyles()
        }
    }

    /**
     * combine emits again whenever the prompt or the premium flag changes. The prompt decides
     * whether the button is enabled (non-blank text), and premium decides between Available and
     * NotAvailable, which onBtnGenerateClicked later branches on.
     */
    private fun collectGenerateButtonState() {
        viewModelScope.launch {
            combine(
                _inputPrompt,
                premiumInteractor.isPremiumFlow,
            ) { inputPrompt, isPremium ->
                val isEnableGenerate = inputPrompt.userPrompt.isNotBlank()
                if (isPremium) {
                    GenerateBtn.Available(
                        isEnabled = isEnableGenerate,
                    )
                } else {
                    GenerateBtn.NotAvailable(
                        isEnabled = isEnableGenerate,
                    )
                }
            }.collect { generateButtonUi ->
                _btnGenerateState.value = GenerateBtnStateUi(
                    generateButton = generateButtonUi,
                )
            }
        }
    }

    /**
     * One-shot load: the use case is called once and its mapped result replaces the empty initial
     * list.
     */
    private fun collectLogoExamples() {
        viewModelScope.launch {
            val logoExamples = getLogoLocalExamplesUseCase().map { logoLocalExample ->
                logoLocalExample.toUi()
            }
            _logoLocalExamplesState.value = LogoLocalExamplesStateUi(
                logoExamples = logoExamples,
            )
        }
    }

    /**
     * Work happens as a side effect inside the combine lambda, so the bare collect() only keeps
     * the flow running. Updates are ignored while the status is NEED_LOAD or LOADING. Non-empty
     * data clears the error flag and refreshes the cache. Empty or null data sets the error flag
     * only on ERROR or COMMON_ERROR; any other status leaves the state unchanged.
     */
    private fun collectStylesUi() {
        viewModelScope
            .launch {
                combine(
                    generationScreenInteractor.statusUpdateDynamicStyles,
                    generationScreenInteractor.stylesContainerData,
                ) { updateState, actualStyles ->
                    if (updateState != IContentDataInteractor.ContentUpdateState.NEED_LOAD &&
                        updateState != IContentDataInteractor.ContentUpdateState.LOADING
                    ) {
                        if (actualStyles != null && actualStyles.textToImage.isNotEmpty()) {
                            _stylesState.value = stylesState.value.copy(
                                isError = false,
                            )
                            val logoStyles = actualStyles.textToImage
                                .filter {
                                    it.generationType == IGenerationScreenInteractor.Style.GenerationType.LOGO
                                }
                                .map {
                                    // Every logo style is marked NOT_PREM, so none of them shows a
                                    // premium state in the list.
                                    it.copy(
                                        premState = IGenerationScreenInteractor.Style.PremState.NOT_PREM,
                                    )
                                }
                            // imageToImage is emptied so the cache holds only the logo subset used
                            // by selection and updateStyles.
                            stylesCache.value = actualStyles.copy(
                                imageToImage = emptyList(),
                                textToImage = logoStyles,
                            )
                            // The error flag was just cleared, so this always goes on to
                            // updateStyles and rebuilds the list from the new cache.
                            checkUiAvailable()
                        } else if (
                            updateState == IContentDataInteractor.ContentUpdateState.ERROR ||
                            updateState == IContentDataInteractor.ContentUpdateState.COMMON_ERROR
                        ) {
                            _stylesState.value = stylesState.value.copy(
                                isError = true,
                            )
                        }
                    }
                }.collect()
            }
    }

    /**
     * Each emission replaces the whole list. Only logos of type GENERATION_RESULT are kept.
     */
    private fun collectUserLogos() {
        viewModelScope.launch {
            getUserLogosUseCase.getLogosUpdate()
                .collect { logos ->
                    val favoriteLogos = logos
                        .filter { it.logoType == LogoType.GENERATION_RESULT }
                        .map { it.toUserLogoPreviewUi() }

                    _userLogosState.value = UserLogosStateUi(favoriteLogos)
                }
        }
    }

    internal fun getHelpUsedForAnalysis(): IGenerationEventsTracker.HelpUsed =
        if (isPromptHelpWasUsed) {
            IGenerationEventsTracker.HelpUsed.GENERATION_GET_INSPIRED
        } else {
            IGenerationEventsTracker.HelpUsed.NO
        }

    /**
     * The same serverId is used for both style fields.
     */
    private fun getInferParams(): IInferParams.Logo? =
        _selectedStyle.value?.run {
            // The same serverId is sent as both styleServerId and styleId; the prompt comes from
            // the displayed text state, not _inputPrompt.
            IInferParams.Logo(
                styleServerId = serverId.value,
                positivePrompt = inputTextState.value.userText,
                styleId = serverId.value,
            )
        }

    /**
     * Both Available and AvailableWithRisky go ahead. After that, the only remaining failure is a
     * missing selected style.
     */
    private suspend fun getInferParamsStatus(): InferParamsStatus {
        val inputPrompt = _inputPrompt.value
        return when (validatePositivePromptUseCase(inputPrompt)) {
            IValidatePositivePromptUseCase.Result.NotAvailable -> InferParamsStatus.NotValid.ProblemWithPrompt

            IValidatePositivePromptUseCase.Result.AvailableWithRisky,
            IValidatePositivePromptUseCase.Result.Available,
            -> getInferParams()?.run { InferParamsStatus.Valid(inferParams = this) }
                ?: InferParamsStatus.NotValid.StyleNotFound
        }
    }

    internal fun navigateToResult(args: Bundle) {
        navigateTo(
            R.id.action_logoGeneratorFragment_to_logoGeneratorResultFragment,
            args,
        )
    }

    /**
     * Each of the two NotValid cases opens its own alert dialog.
     */
    internal fun processingNotValidParamsStatus(status: InferParamsStatus.NotValid) {
        if (status is InferParamsStatus.NotValid.ProblemWithPrompt) {
            showAlertMessageDialog(AlertMessageUi.PromptNotValid)
        } else if (status is InferParamsStatus.NotValid.StyleNotFound) {
            showAlertMessageDialog(AlertMessageUi.StyleNotAvailable)
        }
    }

    // region update state
    private fun selectStyle(styleId: StyleServerId, scrollToSelectedPosition: Boolean = false) {
        // Selects a style from the cached logo list. The requested id is used only if that style
        // is available; otherwise the first available style is used, and the selection becomes
        // null if none are available.
        val styles = stylesCache.value.textToImage
        _selectedStyle.value = styles.find { it.serverId == styleId && it.isAvailable() }
            ?: styles.find { it.isAvailable() }

        // Stays 0 if no style in the list matches the selection.
        var scrollPosition = 0
        val stylesUi = styles.mapIndexed { index, style ->
            val isSelected = _selectedStyle.value?.serverId == style.serverId
            if (isSelected) {
                scrollPosition = index
            }
            style.toUi(selected = isSelected)
        }

        // scrollPosition is null unless scrolling was requested, so a plain tap does not move the
        // list.
        viewModelScope.launch {
            _stylesState.value = StylesUi(
                styles = stylesUi,
                scrollPosition = if (scrollToSelectedPosition) scrollPosition else null,
            )
        }
    }

    /**
     * Writes the model and the display state with the same text, then refreshes the styles list.
     */
    private fun updateInputText(userText: String) {
        viewModelScope.launch {
            _inputPrompt.value = _inputPrompt.value.copy(
                userPrompt = userText,
            )
            // extracted tags are not shown for logo generation
            _inputTextState.value = buildPromptState(
                userText = userText,
                tagPackPrompt = "",
            )
            checkUiAvailable()
        }
    }

    /**
     * Makes sure the selection is valid and rebuilds the list. A selected style that is still in
     * the cache is dropped only if it is unavailable and premium selection is not allowed. A
     * selected id that is missing from the cache is always dropped. The selection is then filled
     * from defaultStyleId if that style is available, or else from the first available style.
     */
    private fun updateStyles() {
        val styleContainer = stylesCache.value
        val styles = styleContainer.textToImage

        val isIncorrectSelectedStyles = styles.find { it.serverId == _selectedStyle.value?.serverId }
            ?.run { !isAvailable() && !styleContainer.availableSelectPremStyle }
            ?: (_selectedStyle.value != null)
        if (isIncorrectSelectedStyles) {
            _selectedStyle.value = null
        }

        if (_selectedStyle.value == null) {
            _selectedStyle.value = styles.find { it.serverId == styleContainer.defaultStyleId && it.isAvailable() }
                ?: styles.find { it.isAvailable() }
        }

        val stylesUi = styles.map {
            it.toUi(
                selected = _selectedStyle.value?.serverId == it.serverId,
            )
        }

        // Gives -1 when nothing is selected, for example when every style is unavailable.
        val scrollPosition = styles.indexOfFirst {
            it.serverId == _selectedStyle.value?.serverId
        }
        _stylesState.value = StylesUi(
            styles = stylesUi,
            scrollPosition = scrollPosition,
        )
    }

    /**
     * The branch depends only on the button's type, not on its isEnabled flag.
     */
    fun onBtnGenerateClicked() {
        val generateButtonUi = _btnGenerateState.value.generateButton
        if (generateButtonUi is GenerateBtn.Available) {
            viewModelScope.launch {
                // Generation stops with a general error dialog while the styles failed to load.
                if (stylesState.value.isError) {
                    showAlertMessageDialog(AlertMessageUi.SomeError)
                    return@launch
                }
                checkInferParams(
                    paramsValidCallback = { params ->
                        analyticsInteractor.trackBtnGenerationClicked(
                            feature = IGenerationEventsTracker.Feature.LOGO,
                            params = params,
                            helpUsed = getHelpUsedForAnalysis(),
                            imageGenderType = IGenerationEventsTracker.GenerateType.Image.Default,
                        )
                        val args = LogoResultFragment.buildGenerateArgs(params)
                        navigateToResult(args)
                    },
                    paramsNotValidCallback = ::processingNotValidParamsStatus,
                )
            }
        } else {
            // The banner placement depends on whether the non-trial option is enabled.
            val placementId = if (isNonTrialEnabledUseCase()) {
                HtmlDynamicBannerArg.PlacementId.LOGO_GENERATOR_NON_TRIAL
            } else {
                HtmlDynamicBannerArg.PlacementId.LOGO_GENERATOR
            }
            navigateTo(
                R.id.action_global_to_dynamic_subscription_html,
                HtmlDynamicBannerArg.buildArgs(placementId = placementId),
            )
        }
    }

    fun onBtnSurpriseMeClicked() {
        // The tap is tracked before the active-job check, so taps ignored during a running job are
        // still counted.
        analyticsInteractor.trackBtnRandomFantasyClicked(IGenerationEventsTracker.Feature.LOGO)
        if (jobRandomFantasy?.isActive == true) return
        jobRandomFantasy = viewModelScope.launch {
            _events.emit(RandomFantasyEventUi.AnimateIcon(ANIMATION_RANDOM_FANTASY_DELAY))
            delay(ANIMATION_RANDOM_FANTASY_DELAY)
            // A prompt with nsfw critical words is first replaced by an empty prompt, which also
            // resets isPromptHelpWasUsed to false.
            if (_inputPrompt.value.criticalWords.nsfwExist()) {
                onUpdatePositiveInputPrompt(getEmptyInputPrompt())
            }
            val userText = _inputTextState.value.userText
            val loraName = _selectedStyle.value?.serverId?.value
            // The current text and selected style id are sent so the use case can take them into
            // account; if it fails, getOrNull yields null and nothing is changed.
            getRandomFantasyUseCase(
                currentPrompt = userText,
                currentStyleId = loraName,
            ).getOrNull()?.run {
                // The flag is set only when a random prompt actually arrived.
                isPromptHelpWasUsed = true
                updateInputText(this)
            }
        }
    }

    fun onInputTextClicked() {
        // The current prompt model is handed to the input screen as a logo-purpose positive
        // prompt.
        val inputPrompt = _inputPrompt.value
        navigateTo(
            R.id.action_global_to_input_prompt,
            InputPromptArgs.buildArgs(
                promptType = GenerationTypePrompt.POSITIVE,
                generationType = GenerationType.LOGO,
                generateInputPrompt = inputPrompt,
                promptPurpose = PromptPurpose.LOGO_GENERATION,
            ),
        )
    }

    internal fun onItemStyleClicked(
        styleId: String,
        @Suppress("UNUSED_PARAMETER") premState: StyleUi.PremState,
    ) {
        // Selection does not ask for scrolling, and checkUiAvailable then rebuilds the list
        // through updateStyles.
        selectStyle(styleId = StyleServerId(styleId))
        checkUiAvailable()
    }

    fun onLogoExampleClicked(styleId: String) {
        // Without a network connection, only a dialog is shown and neither the style nor the
        // prompt changes.
        if (networkAvailableUseCase.isOnline()) {
            val styles = stylesCache.value.textToImage
            // Clicks on examples whose style is not in the cached logo list are ignored.
            val appStyle = styles.find { it.serverId == StyleServerId(styleId) } ?: return
            selectStyle(styleId = appStyle.serverId, scrollToSelectedPosition = true)
            val userText = logoLocalExamplesState.value.logoExamples.find { it.styleId == styleId }

            // Set even when no example prompt is found for this style, in which case the text is
            // left unchanged.
            isPromptHelpWasUsed = true
            userText?.promptString?.let { updateInputText(it) }
        } else {
            showAlertMessageDialog(AlertMessageUi.NoInternetConnectionGeneration)
        }
    }

    fun onUpdatePositiveInputPrompt(inputPrompt: GenerateInputPrompt) {
        // A prompt from the input screen counts as the user's own, so the help flag is cleared.
        isPromptHelpWasUsed = false
        val inputText = inputPrompt.userPrompt

        // The full model, including its critical words, is stored at once; the coroutine below
        // then rebuilds only the display state. Unlike updateInputText, this does not refresh the
        // styles list.
        _inputPrompt.value = inputPrompt
        viewModelScope.launch {
            _inputPrompt.value = _inputPrompt.value.copy(userPrompt = inputText)
            // critical words are not shown for logo generation
            _inputTextState.value = buildPromptState(
                userText = inputText,
                tagPackPrompt = "",
            )
        }
    }

    fun onUserLogoClicked(logoId: Long) {
        // Opens the result screen in preview mode for an existing logo instead of starting a
        // generation.
        val args = LogoResultFragment.buildPreviewArgs(logoId)
        navigateToResult(args)
    }

    // endregion
}
