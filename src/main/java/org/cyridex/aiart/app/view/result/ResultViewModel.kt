/*
 * Drives the result screen of an image generation. It mirrors the interactor's results, generation
 * state and the watermark setting into state flows. While a generation is in progress it animates
 * a list of waiting words. Each new generation number is mapped to a strategy: generate directly,
 * generate after a rewarded ad, or open the subscription screen. doRunGenerationAgain bumps
 * _generationNumber, and newStrategyAvailableFlow (cold, so it works only while collected) stops
 * the old strategy and stores a new one. The UI then calls doStrategy to start it. Button clicks
 * share one debounce flag, and alerts share one shown flag.
 */
package org.cyridex.aiart.app.view.result

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import logging.AppLog
import org.cyridex.aiart.app.analytics.trackers.IAiArtEventsTracker
import org.cyridex.aiart.app.data.interactors.IAdsInteractor
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor
import org.cyridex.aiart.app.data.interactors.IGenerationScreenInteractor
import org.cyridex.aiart.app.data.interactors.IRateUsInteractor
import org.cyridex.aiart.app.data.model.GenerationParams
import org.cyridex.aiart.app.data.model.NetworkState
import org.cyridex.aiart.app.data.model.RemoveAdsResult
import org.cyridex.aiart.app.data.model.resources.ResArrayName
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.data.repository.IAppStateRepository
import org.cyridex.aiart.app.data.usecases.IMonetizationPopupUseCase
import org.cyridex.aiart.app.data.usecases.share.IShareTextTemplateUseCase
import org.cyridex.aiart.app.navigation.SettingsAction
import org.cyridex.aiart.app.repository.IBillingRepository
import org.cyridex.aiart.app.repository.IDebugRepository
import org.cyridex.aiart.app.repository.IGenerationRepository
import org.cyridex.aiart.app.repository.IImageRepository
import org.cyridex.aiart.app.repository.IResourcesRepository
import org.cyridex.aiart.app.utils.toAnalytic
import org.cyridex.aiart.app.view.base.BaseViewModel
import org.cyridex.aiart.app.view.base.delegate.IMediaPermissionVMDelegate
import org.cyridex.aiart.app.view.dialog.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionArg
import org.cyridex.aiart.app.view.subscription.html.HtmlDynamicSubscriptionFragment
import org.cyridex.aiart.app.view.util.toTextUi

/**
 * Everything generated here comes from args.params. The injected repositories and interactors are
 * read directly by the nested strategy classes, which are inner classes.
 */
class ResultViewModel(

    private val args: ResultArgs,
    private val savedState: SavedStateHandle,

    private val rateReviewInteractor: IRateUsInteractor,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val generationScreenInteractor: IGenerationScreenInteractor,
    private val adsInteractor: IAdsInteractor,
    private val monetizationPopupUseCase: IMonetizationPopupUseCase,
    private val shareTextTemplateUseCase: IShareTextTemplateUseCase,

    private val debugRepository: IDebugRepository,
    private val appStateRepository: IAppStateRepository,
    private val billingRepository: IBillingRepository,
    private val generationRepository: IGenerationRepository,
    private val resourceRepository: IResourcesRepository,
    private val imageRepository: IImageRepository,
    private val trackerAiEvents: IAiArtEventsTracker,

    ) : BaseViewModel(), IMediaPermissionVMDelegate {


    companion object {
        /**
         * Key under which the pager position is kept in SavedStateHandle, so it is restored after
         * the process is recreated.
         */
        private const val KEY_POSITION = "KEY_POSITION"
        /**
         * Upper bound on the number handed to strategies. For example, a 20th regenerate still
         * yields number 15. Because map does not skip equal values, each increment past the cap
         * still emits 15 and builds a fresh strategy.
         */
        private const val MAX_REPEAT = 15
    }

    //region ANIMATION

    private var animationTextGenerateJob: Job? = null

    //endregion

    //region DELAY

    private var delayJob: Job? = null

    //endregion

    //region STRATEGY

    private var strategy: IStrategy? = null

    //endregion

    //region DATA

    val params: GenerationParams
        get() = args.params

    //endregion

    //region UI MODELS

    private val _textState =
        MutableStateFlow(
            TextStateUi(
                text = "",
                resultText = params.text,
                isEnabled = true
            )
        )
    /**
     * Starts with empty typed text and the raw prompt as resultText; doRunGeneration later
     * replaces resultText with the formatted version.
     */
    val textState = _textState.asStateFlow()

    /**
     * Rebuilt from generation results and then patched in place for watermark and like flags.
     */
    private val _images = MutableStateFlow<List<GeneratedImageUi>>(emptyList())
    val images = _images.asStateFlow()

    /**
     * Restored from saved state when present, otherwise the first image (0).
     */
    private val _currentPosition = MutableStateFlow(savedState.get<Int>(KEY_POSITION) ?: 0)
    val currentPosition = _currentPosition.asStateFlow()

    /**
     * Created with no replay, so an emission made while nobody collects is lost rather than
     * delivered later.
     */
    private val _showSaveImageCompleteView = MutableSharedFlow<Unit>()
    val showSaveImageCompleteView = _showSaveImageCompleteView.asSharedFlow()

    /**
     * Loading until the interactor reports Success.
     */
    private val _screenUiState = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Loading)
    val screenState = _screenUiState.asStateFlow()

    //endregion

    //region STATE

    val isPremium: StateFlow<Boolean> =
        billingRepository
            .isPremiumFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts eagerly with NOTHING, so no icon is shown until the first availability value arrives.
     */
    val generateAgainIconUi: StateFlow<GenerateAgainIconUi> =
        generationDataInteractor
            .generationAvailableFlow
            .map { it.toModelUi() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, GenerateAgainIconUi.NOTHING)

    /**
     * Assumes the watermark is on until the repository emits.
     */
    val isWatermarkEnabled: StateFlow<Boolean> =
        generationRepository
            .isWatermarkEnabledFlow()
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    //endregion

    //region ANIMATION

    private val _animationText = MutableSharedFlow<String>()
    /**
     * Carries one waiting word at a time; an empty string clears the text.
     */
    val animationText = _animationText.asSharedFlow()

    //endregion

    //region ANALYTIC

    private val _generationNumber = MutableStateFlow(0)

    //endregion

    private val isScreenShown = AtomicBoolean(false)
    /**
     * Only ever set to true, never reset in this class. As a result, showAlertMessage shows at
     * most one alert per view model instance.
     */
    private val isAlertShown = AtomicBoolean(false)
    /**
     * One flag shared by generate-again, share and save, so a click on any of them blocks the
     * others until the delay in isAvailableClick ends.
     */
    private val isSomeBtnClickable = AtomicBoolean(true)


    // Every new generation number (combined with the premium state) replaces the current strategy
    val newStrategyAvailableFlow: Flow<NewStrategyAvailableUi> =
        _generationNumber
            .map { number -> number.coerceAtMost(MAX_REPEAT) }
            .flatMapLatest { number ->
                billingRepository
                    .isPremiumFlow()
                    .map { isPremium -> isPremium to number }
            }
            .map { (isPremium, number) ->
                stopStrategy()
                // The premium value comes from the inner flow. A change in premium state alone
                // also rebuilds the strategy for the same number.
                val newStrategy: IStrategy =
                    if (isPremium) {
                        // Premium users always generate directly, without reading the availability
                        // flow.
                        AvailableStrategy(number, viewModelScope, generationScreenInteractor, appStateRepository)
                    } else {
                        // Takes only the current availability value; later changes do not rebuild
                        // the strategy unless premium or the number changes.
                        when (generationDataInteractor.generationAvailableFlow.first()) {
                            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_PREM,
                            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_WITHOUT_ADS ->
                                AvailableStrategy(number, viewModelScope, generationScreenInteractor, appStateRepository)

                            // Generation is unlocked by watching a rewarded ad first.
                            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_REWARDED ->
                                AvailableByRewardedStrategy(
                                    number,
                                    viewModelScope,
                                    generationScreenInteractor,
                                    adsInteractor,
                                    appStateRepository
                                )

                            // No generation possible; starting this strategy only opens the
                            // subscription screen.
                            IGenerationDataInteractor.GenerationAvailable.NOT_AVAILABLE ->
                                NotAvailableStrategy(number)
                        }
                    }
                // The strategy is stored but not started; doStrategy must be called afterwards.
                strategy = newStrategy
                // The UI receives the capped number, e.g. 15 for any count of 15 or more.
                NewStrategyAvailableUi(number)
            }

    /**
     * Each collector runs in its own coroutine, so the order of these calls does not set the order
     * of later emissions.
     */
    init {

        collectGenerationImages()
        collectGenerationState()
        collectWatermarkState()
    }

    //region INIT

    private suspend fun checkLimitReachEvent() {
        // Applies only to free, limited users; premium or unlimited users never trigger the limit
        // event.
        if (generationRepository.isUnlimGenerationEnabled().not() && billingRepository.isPremium().not()) {
            val count = generationRepository
                .freeGenerationCountFlow()
                .first()
            // Zero or negative remaining free generations counts as having reached the limit.
            if (count <= 0) {
                trackerAiEvents.trackLimitsReach()
            }
        }
    }

    /**
     * Each emission replaces the whole list, so any per-item change made since the previous
     * emission is replaced by the mapped values.
     */
    private fun collectGenerationImages() {
        viewModelScope.launch {
            generationScreenInteractor
                .generationResults
                .collect { files ->
                    _images.emit(files.map { file -> file.toGeneratedImageUi() })
                }
        }
    }

    private fun collectGenerationState() {
        viewModelScope.launch {
            generationScreenInteractor
                .generationState
                .collect { state ->
                    when (state) {
                        // Runs inside the collector, so the suspend call below delays handling of
                        // the next state until it finishes.
                        IGenerationScreenInteractor.GenerationState.InProgress -> {
                            _screenUiState.value = ScreenStateUi.Loading
                            // Restarts the word animation; runEmitTextAnimation cancels any
                            // previous run.
                            runEmitTextAnimation()
                            checkLimitReachEvent()
                        }

                        // The animation is stopped before the Image state, so no further waiting
                        // words are emitted once it is shown.
                        IGenerationScreenInteractor.GenerationState.Success -> {
                            stopEmitTextAnimation()
                            _screenUiState.value = ScreenStateUi.Image
                            // Tracked once per generation; doRunGenerationAgain clears the flag.
                            trackScreenShown()
                        }

                        is IGenerationScreenInteractor.GenerationState.Failure ->
                            processFailure(state.errorProvider.error)

                        else -> Unit
                    }
                }
        }
    }

    /**
     * Only patches the items present at emission time. Items delivered later by
     * collectGenerationImages keep whatever flag their mapping gives.
     */
    private fun collectWatermarkState() {
        viewModelScope.launch {
            generationRepository
                .isWatermarkEnabledFlow()
                .collect { isEnabled ->
                    _images.value = _images.value.map { it.copy(isWatermarkEnabled = isEnabled) }
                }
        }
    }

    //endregion

    //region OPEN

    private fun navigateToRemoveAdDialogAdNotAvailable() {
        // Opens the remove-ads dialog in its "no ad at the moment" form.
        this.navigateTo(
            viewId = R.id.action_resultFragment_to_removeAdsDialogFragment,
            args = RemoveAdsDialogFragment.buildNoAdsAtMoment()
        )
    }

    //endregion

    //region ALERT

    private fun processFailure(e: Throwable?) {
        // Clears the waiting words before any dialog or alert appears.
        stopEmitTextAnimation()
        when (e) {

            // Both ad-loading failures lead to the remove-ads dialog instead of an alert.
            IAdsInteractor.LoadFailedAdException,
            IAdsInteractor.AdNoAvailableException, -> navigateToRemoveAdDialogAdNotAvailable()

            // A network failure while loading the ad is shown as the no-internet alert.
            IAdsInteractor.AdNetworkException -> showAlertMessage(AlertMessageUi.NoInternetConnectionGeneration)

            else -> {
                // A null error also reaches this branch: it logs "null" and skips the stack trace.
                AppLog.log("some error = $e")
                e?.printStackTrace()
                showAlertMessage(AlertMessageUi.SomeError)
            }
        }
    }

    private fun showAlertMessage(alertMessageUi: AlertMessageUi) {
        // getAndSet makes the check-and-mark atomic. Calls from collectors running on
        // Dispatchers.Default therefore cannot both show an alert.
        if (isAlertShown.getAndSet(true).not()) {
            showAlert(alertMessageUi)
        }
    }

    //endregion

    //region STATE

    private fun IGenerationDataInteractor.GenerationAvailable.toModelUi(): GenerateAgainIconUi =
        when (this) {
            // With premium or a free generation left, no extra icon is shown.
            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_PREM -> GenerateAgainIconUi.NOTHING
            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_WITHOUT_ADS -> GenerateAgainIconUi.NOTHING
            // Signals that generate-again requires a rewarded ad.
            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_REWARDED -> GenerateAgainIconUi.REWARDED
            // Signals that generate-again requires premium.
            IGenerationDataInteractor.GenerationAvailable.NOT_AVAILABLE -> GenerateAgainIconUi.PREM
        }

    //endregion

    //region OPERATIONS

    private fun showRateReview(review: ShowRateReview) {
        // Rate prompts are offered only for text-only generations; image-based ones skip them.
        if (args.params.inputImage == null) {
            when (review) {

                // The save prompt waits 4000 ms in a separate coroutine, so saving is not held up.
                ShowRateReview.SAVE -> viewModelScope.launch {
                    delay(4000L)
                    rateReviewInteractor.tryShowRateReviewForSave()
                }

                // The share prompt is requested immediately.
                ShowRateReview.SHARE -> rateReviewInteractor.tryShowRateReviewForShare()
            }
        }
    }

    //region ANIMATION

    private fun runEmitTextAnimation() {

        // Cancelling first prevents two runs from interleaving their words.
        animationTextGenerateJob?.cancel()
        // For a list of three words, the words appear at about 1.05, 2.1 and 3.15 seconds. The
        // last word then stays until stopEmitTextAnimation clears it.
        animationTextGenerateJob = viewModelScope.launch(Dispatchers.Default) {
            resourceRepository
                .getResourceList(ResArrayName.GENERATION_WORDS)
                .forEach { word ->
                    delay(1050)
                    // Skips the emit if the job was cancelled after the delay returned.
                    if (isActive) _animationText.emit(word)
                }
        }
    }

    private fun stopEmitTextAnimation() {

        animationTextGenerateJob?.cancel()
        // emit is a suspend call and this function is not, so the clearing emit is launched in its
        // own coroutine.
        viewModelScope.launch {
            _animationText.emit("")
        }
    }

    //endregion

    //region ANALYTIC

    private fun trackScreenShown() {
        // Only the first Success after a reset is tracked.
        if (isScreenShown.getAndSet(true).not()) {
            trackerAiEvents.trackResultScreenShown()
        }
    }

    //endregion

    //region CLICKS

    private fun isAvailableClick(customDelay: Long = 500L): Boolean {
        // The first caller flips the flag and gets true; later callers get false until the delay
        // ends. For example, with the default 500 ms, a second tap 200 ms later is ignored.
        return if (isSomeBtnClickable.getAndSet(false)) {
            // delayJob is overwritten on each accepted click and is not cancelled anywhere in this
            // class.
            delayJob = viewModelScope.launch {
                delay(customDelay)
                isSomeBtnClickable.set(true)
            }
            true
        } else {
            false
        }
    }

    //endregion

    //endregion

    //region STRATEGY

    interface IStrategy {

        /**
         * Starts the action the strategy stands for: generate, show an ad, or navigate.
         */
        fun doStart()
        /**
         * Undoes what doStart set up; stopStrategy calls it before dropping the strategy.
         */
        fun doStop()

        /**
         * True when the strategy's outcome has been reached.
         */
        fun isDone(): Boolean
        /**
         * The capped generation number this strategy was built for.
         */
        fun getNumber(): Int
    }

    private abstract inner class StrategyImpl : IStrategy {


        /**
         * Equality depends only on the concrete class. Two strategies of the same kind with
         * different numbers compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            return true
        }

        /**
         * Consistent with equals: the hash depends only on the class.
         */
        override fun hashCode(): Int {
            return javaClass.hashCode()
        }

    }


    /**
     * Base for strategies that can run a generation. It holds the scope, interactor and app state
     * they need.
     */
    private abstract inner class IAvailable(
        val scope: CoroutineScope,
        val generationScreenInteractor: IGenerationScreenInteractor,
        val appStateRepository: IAppStateRepository,
    ) : StrategyImpl() {

        /**
         * Aborts with the no-internet alert before touching generation options when the network is
         * not available.
         */
        fun doRunGeneration() {
            if (isNetworkAvailable().not()) {
                showAlertMessage(AlertMessageUi.NoInternetConnectionGeneration)
                return
            }
            // Installing the options from the screen arguments is what hands the request to the
            // interactor.
            generationScreenInteractor.installGenerationOptions(
                IGenerationScreenInteractor.GenerationOptions(
                    text = params.text,
                    imageStyle = params.style,
                    inputImage = params.inputImage,
                    strength = params.strength
                )
            )
            // isEnabled is set back to true, while onTextChanged sets it to false.
            _textState.value = _textState.value.copy(
                resultText = prepareResultText(params.text),
                isEnabled = true
            )
        }

        /**
         * Clears the installed options, so a stopped strategy leaves no request behind.
         */
        override fun doStop() {
            generationScreenInteractor.resetOptions()
        }

        /**
         * An empty prompt yields "". Otherwise newlines become spaces and the prompt is formatted
         * into the RESULT_YOU_REQUEST template. For example, "a cat\non a mat" is inserted as "a
         * cat on a mat".
         */
        private fun prepareResultText(text: String): String {
            return text
                .takeIf { it.isNotEmpty() }
                ?.replace("\n", " ")
                ?.let {
                    resourceRepository.getResourceText(ResTextName.RESULT_YOU_REQUEST)
                        .format(it)
                }
                ?: ""
        }

        /**
         * Compares against the interactor's current generation state, not a value cached here.
         */
        override fun isDone(): Boolean {
            return generationScreenInteractor.generationState.value ==
                IGenerationScreenInteractor.GenerationState.Success
        }

        fun isNetworkAvailable(): Boolean {
            // Any state other than AVAILABLE counts as offline.
            return appStateRepository.networkStateUpdates.value == NetworkState.AVAILABLE
        }
    }

    /**
     * Used for premium users and free users who need no ad. It generates as soon as it is started.
     */
    private inner class AvailableStrategy(
        private val number: Int,
        scope: CoroutineScope,
        generationScreenInteractor: IGenerationScreenInteractor,
        appStateRepository: IAppStateRepository,
    ) : IAvailable(scope, generationScreenInteractor, appStateRepository) {

        override fun getNumber(): Int {
            return number
        }

        override fun doStart() {
            doRunGeneration()
        }
    }

    /**
     * Shows a rewarded ad first and generates only after the interactor reports the ad as viewed.
     */
    private inner class AvailableByRewardedStrategy(
        private val number: Int,
        scope: CoroutineScope,
        generationScreenInteractor: IGenerationScreenInteractor,
        private val adsInteractor: IAdsInteractor,
        appStateRepository: IAppStateRepository,
    ) : IAvailable(scope, generationScreenInteractor, appStateRepository) {

        /**
         * Emits true while the ad is not yet populated and false once it is.
         */
        private val _adLoading = MutableSharedFlow<Boolean>()
        val showLoading = _adLoading.asSharedFlow()

        /**
         * Stops a second doStart from requesting another rewarded ad. It is cleared only when the
         * ad reports an error.
         */
        private var displayed = false

        override fun getNumber(): Int {
            return number
        }

        /**
         * Clears the interactor's ad-viewed state and cancels all three collectors before the base
         * class resets the generation options.
         */
        override fun doStop() {
            adsInteractor.resetAdViewedState()
            jobAdHasBeenViewed?.cancel()
            jobAdState?.cancel()
            jobWaitPopulateAd?.cancel()
            super.doStop()
        }

        /**
         * Subscribes to the ad flows before requesting the ad.
         */
        override fun doStart() {
            collectAdsStates()
            doOpenAutoAdsScreen()
        }

        private var jobWaitPopulateAd: Job? = null
        private var jobAdHasBeenViewed: Job? = null
        private var jobAdState: Job? = null

        /**
         * Each job is cancelled before it is relaunched, so repeated doStart calls do not stack
         * collectors.
         */
        private fun collectAdsStates() {
            jobWaitPopulateAd?.cancel()
            jobWaitPopulateAd = scope.launch(Dispatchers.Default) {
                adsInteractor
                    .isPopulate
                    .collect { isPopulated ->
                        _adLoading.emit(isPopulated.not())
                    }
            }

            jobAdHasBeenViewed?.cancel()
            jobAdHasBeenViewed = scope.launch(Dispatchers.Default) {
                // A true value from adHasBeenViewedFlow runs the generation from this
                // Dispatchers.Default coroutine.
                adsInteractor
                    .adHasBeenViewedFlow()
                    .collect { isViewed ->
                        if (isViewed) doRunGeneration()
                    }
            }

            jobAdState?.cancel()
            jobAdState = scope.launch(Dispatchers.Default) {
                adsInteractor
                    .adState
                    .collect { error ->
                        if (error != null) {
                            displayed = false
                            processFailure(error)
                        }
                    }
            }
        }

        /**
         * The displayed check runs inside the launched coroutine, on the scope's dispatcher.
         */
        private fun doOpenAutoAdsScreen() {
            scope.launch {
                // Returns early if the ad was already requested and no error has been reported
                // since.
                if (displayed) return@launch
                displayed = true
                adsInteractor.showRewarded()
            }
        }

    }


    /**
     * Used when no generation is available. It counts as done at once and only opens the
     * subscription screen.
     */
    private inner class NotAvailableStrategy(
        private val number: Int,
    ) : StrategyImpl() {

        override fun getNumber(): Int {
            return number
        }

        override fun isDone(): Boolean {
            return true
        }

        /**
         * Uses the CREATION_LIMITS placement, unlike the CREATION_LIMITS_BTN_GENERATE_AGAIN
         * placement used by onBtnGenerateAgain.
         */
        fun doOpenSubscriptionScreen() {
            navigateTo(
                viewId = R.id.action_global_htmlDynamicSubscriptionFragment,
                args = HtmlDynamicSubscriptionFragment.buildArgs(HtmlDynamicSubscriptionArg.PlacementId.CREATION_LIMITS),
            )
        }

        override fun doStart() {
            doOpenSubscriptionScreen()
        }

        /**
         * Nothing was set up on start, so there is nothing to undo.
         */
        override fun doStop() {
        }
    }

    /**
     * Selects which rate prompt showRateReview requests.
     */
    private enum class ShowRateReview {
        SAVE,
        SHARE
    }

    //endregion

    //region PUBLIC

    fun onTextChanged(text: String) {
        // Stores the typed text and sets isEnabled to false; doRunGeneration sets it back to true.
        viewModelScope.launch {
            val copy = _textState.value.copy(text = text, isEnabled = false)
            _textState.emit(copy)
        }
    }

    /**
     * Does nothing when no strategy exists, i.e. before newStrategyAvailableFlow has produced one
     * or after stopStrategy.
     */
    fun doStrategy() {
        strategy?.doStart()
    }

    /**
     * The click is tracked even when the debounce rejects it.
     */
    fun onBtnGenerateAgain() {
        trackerAiEvents.trackBtnGenerateAgainClicked()
        if (isAvailableClick()) {
            viewModelScope.launch {
                // NOT_AVAILABLE goes straight to the subscription screen without consulting the
                // monetization popup.
                when (generationDataInteractor.generationAvailableFlow.first()) {
                    IGenerationDataInteractor.GenerationAvailable.NOT_AVAILABLE -> navigateTo(
                        viewId = R.id.action_global_htmlDynamicSubscriptionFragment,
                        args = HtmlDynamicSubscriptionFragment.buildArgs(
                            HtmlDynamicSubscriptionArg.PlacementId.CREATION_LIMITS_BTN_GENERATE_AGAIN
                        )
                    )

                    else -> {
                        // The monetization alert is shown instead of regenerating. Regeneration
                        // happens only on NOTHING, and any other result does nothing here.
                        when (monetizationPopupUseCase()) {
                            IMonetizationPopupUseCase.NeedSomeShowed.MONETIZATION_ALERT -> navigateTo(
                                viewId = R.id.action_resultFragment_to_removeAdsDialogFragment,
                                args = RemoveAdsDialogFragment.buildRemoveAds()
                            )

                            IMonetizationPopupUseCase.NeedSomeShowed.NOTHING -> doRunGenerationAgain()
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracked before the debounce, so rejected taps are counted too.
     */
    fun onBtnShareClicked() {
        trackerAiEvents.trackBtnShareClicked(
            type = params.style.serverIdName,
            text = params.text,
            idImage = toAnalytic(params.inputImage)
        )
        if (isAvailableClick()) {
            viewModelScope.launch {
                val position = _currentPosition.value
                // If no result exists at the current position, only the share rate prompt is
                // requested.
                val file = generationScreenInteractor.generationResults.value
                    .getOrNull(position)?.file ?: run {
                    showRateReview(ShowRateReview.SHARE)
                    return@launch
                }
                // A null result from addWatermarkByImage ends the share silently, without a rate
                // prompt.
                val fileForShare = (
                    if (generationRepository.isWatermarkEnabled()) imageRepository.addWatermarkByImage(file)
                    else file
                    ) ?: return@launch
                // The share description is built from the text the user typed, not from the
                // prompt.
                shareFile(
                    file = fileForShare,
                    fileMimeType = "image/png",
                    title = com.ironsource.sdk.mediation.R.string.app_name.toTextUi(),
                    description = shareTextTemplateUseCase(_textState.value.text)
                        .toTextUi()
                )
                // Reached only after shareFile was called with a file.
                showRateReview(ShowRateReview.SHARE)
            }
        }
    }

    //region SAVE

    fun onBtnSaveClicked() {
        // Only records analytics; the actual save is done by saveImageToGallery.
        trackerAiEvents.trackBtnSaveClicked(
            type = params.style.serverIdName,
            text = params.text,
            idImage = toAnalytic(params.inputImage)
        )
    }

    fun saveImageToGallery() {
        // The 4000 ms debounce matches the delay of the save rate prompt.
        if (isAvailableClick(4000L)) {
            viewModelScope.launch {
                // The completion view is signalled before the file lookup, so it shows even when
                // there is no image to save.
                _showSaveImageCompleteView.emit(Unit)
                val file = generationScreenInteractor.generationResults.value
                    .getOrNull(_currentPosition.value)?.file ?: return@launch
                if (generationRepository.isWatermarkEnabled()) {
                    imageRepository.saveImageToGalleryWithWatermark(file)
                } else {
                    imageRepository.saveImageToGallery(file)
                }
            }
            // Requested outside the coroutine, so the save prompt is scheduled even when no file
            // was found.
            showRateReview(ShowRateReview.SAVE)
        }
    }

    //endregion

    override fun mediaPermissionGranted() {
        // Once media permission is granted, the save is run through the same debounced path.
        saveImageToGallery()
    }

    override fun openAppSettings() {
        // Sends the user to the app's system settings page.
        navigateOpenDeviceSettings(SettingsAction.AppDetails)
    }

    /**
     * Opens the subscription screen with the WATERMARK_OFF placement.
     */
    fun onBtnWatermarkPremClicked() {
        navigateTo(
            viewId = R.id.action_global_htmlDynamicSubscriptionFragment,
            args = HtmlDynamicSubscriptionFragment.buildArgs(HtmlDynamicSubscriptionArg.PlacementId.WATERMARK_OFF),
        )
    }

    /**
     * Non-premium users are silently ignored. For premium users the stored flag is flipped, and
     * collectWatermarkState then updates the images.
     */
    fun onSwitchWatermark() {
        viewModelScope.launch {
            if (billingRepository.isPremium().not()) return@launch
            generationRepository.setWatermarkEnabled(!generationRepository.isWatermarkEnabled())
        }
    }

    fun onItemLikeClicked(index: Int) {
        // index must be inside the list. An already-liked item returns early, so no duplicate
        // analytic is sent.
        if (_images.value[index].isLike) return
        val updatedImages = _images.value.mapIndexed { position, item ->
            if (position == index) item.copy(isLike = true) else item
        }
        // The new list was built before launching, so a list change in between is overwritten by
        // this emit.
        viewModelScope.launch {
            _images.emit(updatedImages)
        }
        trackerAiEvents.trackBtnLikeClicked(
            type = params.style.serverIdName,
            text = params.text,
            idImage = toAnalytic(params.inputImage),
            description = _textState.value.text.trim()
        )
    }

    fun updatePosition(position: Int) {
        viewModelScope.launch {
            _currentPosition.emit(position)
            // Persisted together with the emit, so a restored view model starts at the same image.
            savedState[KEY_POSITION] = position
        }
    }

    fun onReceiveBannerResult() {
        // Treated like a regenerate request.
        doRunGenerationAgain()
    }

    fun onReceiveRemoveAdsResult(result: RemoveAdsResult) {
        when (result) {
            is RemoveAdsResult.RemoveAds -> {
                // An offer maps to REMOVE_ADS and "no ad at the moment" maps to NO_REWARDED; both
                // open the subscription screen.
                val placementId = when (result) {
                    RemoveAdsResult.RemoveAds.Offer -> HtmlDynamicSubscriptionArg.PlacementId.REMOVE_ADS
                    RemoveAdsResult.RemoveAds.NoAdInMoment -> HtmlDynamicSubscriptionArg.PlacementId.NO_REWARDED
                }
                navigateTo(
                    viewId = R.id.action_global_htmlDynamicSubscriptionFragment,
                    args = HtmlDynamicSubscriptionFragment.buildArgs(placementId),
                )
            }

            // The user chose to watch an ad, so a new strategy is built for the next number.
            RemoveAdsResult.WatchAd -> doRunGenerationAgain()

            is RemoveAdsResult.Cancel -> when (result) {
                // Waits 150 ms and then leaves the screen.
                RemoveAdsResult.Cancel.NoAdInMoment -> viewModelScope.launch {
                    delay(150L)
                    navigateBack()
                }

                RemoveAdsResult.Cancel.Nothing -> Unit
            }

            else -> Unit
        }
    }

    /**
     * Clears the waiting words and stops the strategy after the base class handles back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        stopEmitTextAnimation()
        stopStrategy()
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes what the current strategy set up, e.g. clears the installed generation options.
        stopStrategy()
    }

    private fun stopStrategy() {
        // doStop runs before the reference is cleared, so the strategy can undo its jobs and
        // options.
        strategy?.doStop()
        strategy = null
    }

    /**
     * Clears the screen-shown flag so the next Success is tracked again. It bumps the number, e.g.
     * 0 to 1, which makes newStrategyAvailableFlow stop the old strategy and store a new one.
     */
    private fun doRunGenerationAgain() {
        isScreenShown.set(false)
        _generationNumber.value = _generationNumber.value + 1
    }

    //endregion

}
