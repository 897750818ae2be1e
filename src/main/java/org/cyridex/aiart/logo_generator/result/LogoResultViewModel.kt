/*
 * Drives the logo result screen, which either starts a new logo generation or follows a logo
 * already stored, chosen by the args given to the constructor. Generation state comes from the
 * result screen interactor and is handed to a GenerationStateCollector built with this model. A
 * stored logo is watched through a GeneratedLogoCollector. Both paths share the logo id and logo
 * file flows, which the upscale, save, share and report actions read later. The screen, animation,
 * logo, button and dialog states are exposed to the view as read-only StateFlows over private or
 * internal mutable ones.
 */
package org.cyridex.aiart.logo_generator.result

import logging.LoggerHolder

import logging.Logger2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import org.cyridex.aiart.analytics.trackers.special.IGenerationEventsTracker
import org.cyridex.aiart.interactors.interactors.IRateReviewInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.IUpScaleInteractor
import org.cyridex.aiart.interactors.interactors.analytics.IGenerationAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.interactors.interactors.logo_generation.ILogoResultScreenInteractor
import org.cyridex.aiart.logo_generator.ButtonControlViewStateUi
import org.cyridex.aiart.logo_generator.GeneratedLogoStateUi
import org.cyridex.aiart.logo_generator.ScreenStateUi
import org.cyridex.aiart.logo_generator.toGeneratedLogoUi
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.generation.GenerationWay
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.presentation.common_dialogs.content_report.ContentReportDialogFragment
import org.cyridex.aiart.presentation.common_generate_result.ImgWatermark
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.features.logo_generator.R
import org.cyridex.aiart.presentation.uikit.dialogs.complete.Dialog
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IAddUpscaleInLogoItemUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IGetUserLogosUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.ILogoHelperUseCase
import org.cyridex.aiart.usecases.cases.generation.logo_generation.IUpdateUpScaleInLogoItemUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileAndSaveInGalleryUseCase
import org.cyridex.aiart.usecases.cases.share.IPrepareGenerationFileBySharingUseCase

/**
 * The constructor args are used only in init to pick generate or preview mode; they are not kept
 * as a field.
 */
class LogoResultViewModel(
    args: LogoResultArgs,
    // Interactors
    private val imageLoaderManager: IImageLoaderProvider,
    internal val logoResultScreenInteractor: ILogoResultScreenInteractor,
    private val resourcesInteractor: IResourcesInteractor,
    private val getNumberOfResultsUseCase: IGetNumberOfResultsUseCase,  // For generate
    private val upScaleInteractor: IUpScaleInteractor,
    // UseCases
    internal val logoHelperUseCase: ILogoHelperUseCase,
    private val getUserLogoUseCase: IGetUserLogosUseCase,
    private val updateUpScaleLogoItemUseCase: IUpdateUpScaleInLogoItemUseCase,
    private val addUpScaleInLogoItemUseCase: IAddUpscaleInLogoItemUseCase,
    internal val getLottieAnimationFilePathUseCase: IGetLottieAnimationFilePathUseCase,
    private val rateReviewInteractor: IRateReviewInteractor,
    private val prepareImageBySharingUseCase: IPrepareGenerationFileBySharingUseCase,
    private val prepareImageAndSaveInGalleryUseCase: IPrepareGenerationFileAndSaveInGalleryUseCase,
    // Analytics
    internal val analyticsInteractor: IGenerationAnalyticsInteractor,
) : BaseViewModel() {
    //region Params
    internal val imageLoader
        get() = imageLoaderManager.logoImageLoader

    /**
     * Starts from the empty logo params, so logoId and prompt read from it before doGeneration
     * runs come from that empty value.
     */
    internal val _paramsState: MutableStateFlow<LogoParams> =
        MutableStateFlow(LogoParams(IInferParams.Logo.EMPTY))
    //endregion

    //region State
    /**
     * State for Screen UI
     */
    internal val _screenUiState =
        MutableStateFlow<ScreenStateUi>(
            value = ScreenStateUi.Loading,
        )
    // View take screenState
    internal val screenState = _screenUiState.asStateFlow()

    /**
     * State for Animation UI
     * Contains the words that are displayed on the generation animation screen
     */
    private val _animationText = MutableStateFlow("")

    /**
     * Stays empty until runEmitTextAnimation emits its first word, and goes back to empty through
     * stopEmitTextAnimation.
     */
    internal val animationText = _animationText.asStateFlow()

    /**
     * State for Animation UI
     * Contains the progress indicator value for the generation animation screen
     * Changes under [runEmitProgressAnimation] & [stopEmitProgressAnimation] functions
     */
    private val _animationProgress = MutableStateFlow(0)
    // View take animationProgress
    internal val animationProgress = _animationProgress.asStateFlow()

    /**
     * State for Success UI
     * Changes under [updateScreenWithGeneratedLogo]
     */
    private val _generatedLogoUiState =
        MutableStateFlow<GeneratedLogoStateUi>(
            value = GeneratedLogoStateUi.NotReady,
        )
    // View take generatedLogoUi
    internal val generatedLogoUiState = _generatedLogoUiState.asStateFlow()

    /**
     * Logic for controlling buttons on UI
     */
    internal val _buttonControlState =
        MutableStateFlow<ButtonControlViewStateUi>(
            value = ButtonControlViewStateUi.Hide
        )
    // View take buttonControlState
    internal val buttonControlState = _buttonControlState.asStateFlow()

    /**
     * Lets only the first alert of a generation be shown; reset in [doGeneration]
     */
    private val isAlertShown = AtomicBoolean(false)

    /**
     * Holds the coroutine started by isAvailableClick for the click delay; each accepted click
     * replaces it without cancelling the previous one.
     */
    internal var delayJob: Job? = null

    /**
     * Flag for controlling 'Save/Share' button clicks
     */
    internal val isSomeBtnClickable = AtomicBoolean(true)

    /**
     * Kept so a new run of runEmitTextAnimation can cancel the running one, which keeps at most
     * one word loop writing to the text state.
     */
    private var animationTextGenerateJob: Job? = null
    /**
     * Same role for the progress loop: runEmitProgressAnimation and stopEmitProgressAnimation
     * cancel it before restarting or resetting.
     */
    private var animationProgressGenerateJob: Job? = null

    /**
     * State for Complete Dialog UI
     */
    private val _dialogCompleteState =
        MutableStateFlow<Dialog>(
            value = Dialog.Nothing,
        )
    // View take dialogCompleteState
    internal val dialogCompleteState = _dialogCompleteState.asStateFlow()

    /**
     * [Long] Logo id/pk for continuous changes through the screen
     * Set in [doGeneration] & [subscribeOnGeneratedLogo]
     */
    internal val _generatedLogoId =
        MutableStateFlow<Long?>(
            value = null,
        )

    /**
     * [GenerationFile]
     * For continuous changes through the screen
     */
    internal val _generatedLogoFile =
        MutableStateFlow<GenerationFile?>(
            value = null,
        )
    //endregion

    // Runs after every state above is set up
    init {
        // The generation state collector is launched before the generation is started in the when
        // below.
        collectGenerationState()

        // Generate passes new infer params and starts a request; Preview passes the id of an
        // existing logo and only observes it.
        when (args) {
            is LogoResultArgs.Generate -> doGeneration(args.params)
            is LogoResultArgs.Preview -> subscribeOnGeneratedLogo(args.selectedLogoId)
        }
    }

    /**
     * Must be called after _paramsState is set, because the style id and the prompt both come from
     * it.
     */
    private suspend fun buildGenerationOptions(): GenerationOptions {
        val params = _paramsState.value

        // The logo id of the params is the style id of the infer params, wrapped here as the
        // server style id.
        val styleServerId = StyleServerId(params.logoId)
        // The number of results comes from the use case under the logo generation logic type; the
        // other options are fixed: no negative prompt, not risky, square ratio.
        val numberOfResults = getNumberOfResultsUseCase.invoke(IGetNumberOfResultsUseCase.LogicType.GENERATION_LOGO)
        return GenerationOptions(
            generationWay = GenerationWay.NEW_MICROSERVICES,
            type = Type.LOGO,
            numberOfResults = numberOfResults,
            positivePrompt = _paramsState.value.prompt,
            negativePrompt = "",
            isRisky = false,
            styleId = styleServerId,
            aspectRatio = DynamicStyleAspectRatio.RATIO_1_1  // Just "1-1"
        )
    }

    //region Generation
    //region Generation Collector
    // Subscribe on Generation State
    private fun collectGenerationState() {
        // The collection runs for the life of viewModelScope, so every generation state this model
        // sees passes through one collector instance.
        viewModelScope.launch {
            logoResultScreenInteractor.generationState.collect(GenerationStateCollector(this@LogoResultViewModel))
        }
    }
    //endregion

    //region Start Generate Logic
    /**
     * - Setups [_paramsState] for logic & UI
     * - Build generation options
     * - Insert generation request to DB & update [_generatedLogoId]
     * - Install the generation options on the result screen interactor
     */
    private fun doGeneration(args: IInferParams.Logo) {
        // Clears the alert latch so the first error of this new generation can show a dialog
        // again, even if an earlier run already showed one.
        isAlertShown.set(false)

        viewModelScope.launch {
            // Presentation params cast
            _paramsState.value = LogoParams(args)

            // Runs after the params are stored, since buildGenerationOptions reads them.
            val generationOptions = buildGenerationOptions()
            // The request is stored first and its returned id is published before the options are
            // handed to the interactor.
            val generatedLogoId =
                logoHelperUseCase.insertGenerationRequestLogo(options = generationOptions)
            _generatedLogoId.value = generatedLogoId
            // Handing over the options with RESULTS interpretation comes last in the sequence.
            logoResultScreenInteractor.installGenerationOptions(
                generationOptions,
                IGenerationResultScreenInteractor.InterpretationType.RESULTS,
            )
        }
    }

    // Follows the stored logo with the given id
    internal fun subscribeOnGeneratedLogo(logoId: Long) {
        // collect suspends for as long as the flow stays active, so this coroutine keeps following
        // the logo until viewModelScope is cancelled.
        viewModelScope.launch {
            _generatedLogoId.value = logoId
            // Each emitted value goes to a GeneratedLogoCollector created once for this model.
            getUserLogoUseCase.getGeneratedLogoResultFlow(logoId).collect(GeneratedLogoCollector(model = this@LogoResultViewModel))
        }
    }

    /**
     * Shows the success screen with the given logo state
     */
    internal suspend fun updateScreenWithGeneratedLogo(generatedLogoStateUi: GeneratedLogoStateUi) {
        // The screen is switched to Success before the logo state is emitted.
        _screenUiState.emit(ScreenStateUi.Success)
        _generatedLogoUiState.emit(generatedLogoStateUi)
    }
    //endregion
    //endregion

    //region Result
    //region UpScale Logic
    // Run upscale for the generated file & save the result for the logo item
    /**
     * Upscale logic
     * Upscales the generated logo file
     * Using [_generatedLogoId] & [_generatedLogoFile] for Db & File
     */
    private fun doUpscale() {
        // Both the file and the logo id are required; if either is null, the method returns before
        // launching anything and no dialog is shown.
        val file = _generatedLogoFile.value ?: return
        val pkLogoItem = _generatedLogoId.value ?: return

        viewModelScope.launch {
            // The processing dialog shows while the suspending upscale call runs.
            _dialogCompleteState.value = Dialog.UpScale.Processing

            val upScaleResult = upScaleInteractor.runUpscale2Image(
                type = IUpScaleInteractor.Type.LOGO,
                image = ImageSource.Local(file.filePath),
            )
            // On failure the processing dialog is cleared first, then the upscale error alert is
            // shown directly, bypassing the once-per-generation latch.
            if (upScaleResult.isFailure) {
                _dialogCompleteState.value = Dialog.Nothing
                showAlertMessageDialog(AlertMessageUi.UpScaleSomeError)
                return@launch
            } else {  // Upscale Complete
                // getOrThrow cannot throw here because the failure case has already returned; the
                // local path of the upscaled image is saved against the logo item.
                addUpScaleInLogoItemUseCase.invoke(pkLogoItem, upScaleResult.getOrThrow().localPath)
                _dialogCompleteState.value = Dialog.UpScale.Complete
            }
        }
    }
    //endregion

    //region Buttons
    internal fun onBtnUpscaleClicked() {
        // Reads the file inside the coroutine, so a click with no file yet does nothing.
        viewModelScope.launch {
            val generatedLogoFile = _generatedLogoFile.value ?: return@launch

            // An existing upscaled path means the upscale was already done, so the click only
            // flips which version is selected. For example, isUpScaledSelected true is written
            // back as false.
            if (generatedLogoFile.filePathUpScaled != null) {  // Update DB State
                val pkLogoItem = _generatedLogoId.value ?: return@launch
                updateUpScaleLogoItemUseCase.invoke(pkLogoItem, !generatedLogoFile.isUpScaledSelected)
            } else  // For First Time Upscale
                doUpscale()
        }
    }

    /**
     * Save uses a 4000 ms click lock, longer than the 500 ms default used by share.
     */
    internal fun onBtnSaveClicked() {
        // A refused click returns without launching a coroutine, so nothing is saved or shown.
        if (isAvailableClick(4000L)) {
            viewModelScope.launch {
                val file = _generatedLogoFile.value ?: return@launch

                // State control
                _dialogCompleteState.value = Dialog.Saved

                // File processes
                val isUpScaled = true
                // Runs after the Saved dialog state is set and before the rate review request.
                prepareImageAndSaveInGalleryUseCase.invoke(
                    file,
                    imgWatermark = ImgWatermark.imgWatermark,
                    isUpScaled,
                )

                // Rate review is requested only after the save call returns.
                showRateReview(ShowRateReview.SAVE)
            }
        }
    }

    /**
     * Uses the default 500 ms click lock.
     */
    internal fun onBtnShareClicked() {
        if (isAvailableClick()) {
            viewModelScope.launch {
                val imageFile = _generatedLogoFile.value ?: return@launch

                // Preparations
                val isUpScaled = true
                // A null result from preparation ends the coroutine, so neither sharing nor the
                // rate review happens.
                val shareData = prepareImageBySharingUseCase.invoke(
                    imageFile,
                    imgWatermark = ImgWatermark.imgWatermark,
                    isUpScaled,
                ) ?: return@launch
                // The prepared data is copied field by field into the navigation ShareData type
                // before navigating.
                shareFile(
                    shareData = org.cyridex.aiart.presentation.navigation.models.ShareData(
                        file = shareData.file,
                        mimeType = shareData.mimeType,
                        authority = shareData.authority,
                        title = shareData.title,
                        message = shareData.message,
                    )
                )

                showRateReview(ShowRateReview.SHARE)
            }
        }
    }

    /**
     * Chooses the rate review path in showRateReview: SAVE asks after a delay, SHARE asks at once.
     */
    enum class ShowRateReview {
        SAVE,
        SHARE,
    }
    //endregion
    //endregion

    //region ALERT MESSAGE. Grouping
    internal fun showAlertMessage(alertMessage: AlertMessageUi) {
        // getAndSet returns the previous value. The first call sees false and shows the alert;
        // later calls see true and return until doGeneration clears the latch.
        if (isAlertShown.getAndSet(true)) return

        showAlertMessageDialog(alertMessage)
    }
    //endregion

    //region Analytics
    internal fun handleGenerationErrors(exception: Throwable) {
        LoggerHolder.tag("TestCA")
        Objects.toString(_paramsState.value)
        Logger2.log()

        // Every branch goes through showAlertMessage, so only the first error alert of a
        // generation is shown.
        when (exception) {
            is IGenerationInteractor.NsfwException,
            is IGenerationInteractor.AllResultsBlurException -> {  // Warning
                // NSFW and all-results-blurred failures are both tracked as the NSFW event with
                // the current prompt and style, then shown as an invalid prompt alert.
                analyticsInteractor.trackNsfwException(
                    feature = IGenerationEventsTracker.Feature.LOGO,
                    prompt = _paramsState.value.prompt,
                    styleServerId = _paramsState.value.logoId,
                )
                showAlertMessage(AlertMessageUi.PromptNotValid)
            }
            is IGenerationInteractor.InternetException -> {
                // A connection failure only shows its alert; no analytics event is sent.
                showAlertMessage(AlertMessageUi.NoInternetConnection)
            }
            else -> {  // Error
                // Any other exception shows the generic alert and sends its string form as the
                // failure reason.
                showAlertMessage(AlertMessageUi.SomeError)
                analyticsInteractor.trackLogoGenerationFailed(
                    reason = "$exception",
                    styleId = _paramsState.value.logoId,
                    prompt = _paramsState.value.prompt,
                )
            }
        }
    }
    //endregion

    //region ...Controls
    private fun showRateReview(rateReview: ShowRateReview) {
        // SAVE waits 4000 ms in its own coroutine before asking, while SHARE asks straight away on
        // the calling thread.
        when (rateReview) {
            ShowRateReview.SAVE -> viewModelScope.launch {
                delay(4000L)
                rateReviewInteractor.tryShowRateReviewForSave()
            }
            ShowRateReview.SHARE -> rateReviewInteractor.tryShowRateReviewForShare()
        }
    }

    /**
     * Clears the complete dialog, for example the Saved state set by onBtnSaveClicked.
     */
    internal fun onAnimationSavingComplete() {
        viewModelScope.launch {
            _dialogCompleteState.value = Dialog.Nothing
        }
    }

    /**
     * Cancels the loop first so it cannot overwrite the reset to zero.
     */
    internal fun stopEmitProgressAnimation() {
        animationProgressGenerateJob?.cancel()
        _animationProgress.value = 0
    }

    /**
     * Counts from 1 to MAX_PROGRESS_COUNT_SECONDS, one step per ANIMATION_DELAY_PROGRESS. With 15
     * and 1000 ms, progress reaches 15 after about 15 seconds and then stops changing.
     */
    internal fun runEmitProgressAnimation() {
        animationProgressGenerateJob?.cancel()
        animationProgressGenerateJob =
            viewModelScope.launch {
                for (index in 1..MAX_PROGRESS_COUNT_SECONDS) {
                    delay(ANIMATION_DELAY_PROGRESS)

                    // Checked after each delay, so a job cancelled during the wait writes nothing
                    // more.
                    if (!isActive) return@launch
                    _animationProgress.value = index
                }
            }
    }

    /**
     * The text is cleared in a launched coroutine rather than in place.
     */
    internal fun stopEmitTextAnimation() {
        animationTextGenerateJob?.cancel()
        viewModelScope.launch {
            _animationText.value = ""
        }
    }

    /**
     * Shows each word of the GENERATION_WORDS list after a 1050 ms wait. For example, 10 words
     * take about 10.5 s, and the last word stays shown after the loop ends.
     */
    internal fun runEmitTextAnimation() {
        animationTextGenerateJob?.cancel()
        animationTextGenerateJob =
            viewModelScope.launch {
                val resList =
                    resourcesInteractor.getResourceList(ResArrayName.GENERATION_WORDS)

                for (word in resList) {
                    delay(ANIMATION_DELAY_GENERATION_WORDS)

                    if (isActive) {
                        _animationText.value = word
                    }
                }
            }
    }

    /**
     * Lets the first click through by swapping the flag from true to false. Until something sets
     * the flag back to true, later calls return false. The given delay and this model are handed
     * to AvailableClickDelay in a new job.
     */
    private fun isAvailableClick(customDelay: Long = 500L): Boolean {
        if (isSomeBtnClickable.getAndSet(false)) {
            delayJob = viewModelScope.launch {
                AvailableClickDelay(customDelay, this@LogoResultViewModel)()
            }
            return true
        }
        return false
    }
    //endregion

    data class LogoParams(val infer: IInferParams.Logo) {
        /**
         * Both getters read through to the wrapped infer params, so a new LogoParams value is
         * needed to change them.
         */
        val logoId: String
            get() = infer.styleId
        val prompt: String
            get() = infer.positivePrompt
    }

    //region ReportDialog
    /**
     * Opens the content report dialog for the current logo
     */
    fun onItemReportedClicked() {
        // Stops silently if there is no logo id, no stored logo for that id, or no current file.
        viewModelScope.launch {
            val logoId = _generatedLogoId.value ?: return@launch
            val logoItem = logoHelperUseCase.getLogoById(logoId)

            val storedLogoUi = logoItem?.toGeneratedLogoUi()
            // The current file is taken only when the stored logo was found and mapped; otherwise
            // the coroutine ends.
            val file = storedLogoUi?.let { _generatedLogoFile.value } ?: return@launch

            // The report dialog gets the stored prompt and style together with the id value of the
            // current file.
            navigateTo(
                action = R.id.action_logoGeneratorResultFragment_to_contentReportDialogFragment,
                args = ContentReportDialogFragment.buildArgs(
                    prompt = storedLogoUi.logoPrompt,
                    style = storedLogoUi.logoStyleId,
                    picture = file.id.value,
                )
            )
        }
    }
    //endregion

    companion object {
        /**
         * 1 sec
         */
        private const val ANIMATION_DELAY_PROGRESS = 1000L

        /**
         * 1.05 sec
         */
        private const val ANIMATION_DELAY_GENERATION_WORDS = 1050L

        /**
         * 4 sec
         */
        private const val ANIMATION_DELAY_SAVE = 4000L

        /**
         * Public, unlike the delays, and sets the highest value runEmitProgressAnimation emits.
         */
        const val MAX_PROGRESS_COUNT_SECONDS = 15
    }
}
