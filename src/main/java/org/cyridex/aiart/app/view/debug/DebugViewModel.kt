/*
 * Backs a debug panel by exposing screen state as StateFlows and turning each panel action into a
 * call on the debug interactor or a use case. Toggles read from the interactor are shared with
 * stateIn and hold false or null until their flow emits. Counter texts, questionnaire, flux avatar
 * and interval states live in private MutableStateFlows that coroutines launched in init fill and
 * that the handlers update. Most handlers launch in viewModelScope and return at once, so their
 * work is cancelled with the view model. The subscription history dialog is driven by
 * subsHistoryRecords, and a back press closes it before it leaves the screen.
 */
package org.cyridex.aiart.app.view.debug

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber
import org.cyridex.aiart.app.R
import org.cyridex.aiart.interactors.interactors.IDebugScreenInteractor
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.avatar.AvatarsServiceABTestGroup
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.OnboardingArgs
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.presentation.features.generation_chat.chat.EventUI
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.usecases.cases.avatars.IGetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISetUseAvatarsLimitationShortIntervalUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetFluxAvatarsRemoteConfigValueUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IUpdateAvatarFluxTextUseCase
import org.cyridex.aiart.usecases.cases.generation.IDecrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IDecrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IIncrementChatGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.generation.IIncrementSelfieGenerationCounterUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ICheckQuestionnaireForPlaceUseCaseSet
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalChatGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalSelfieGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase

/**
 * Every dependency is an interface, so this class holds no storage of its own beyond the
 * StateFlows below; persisted values are read and written only through these use cases and the
 * interactor.
 */
internal class DebugViewModel(
    private val debugScreenInteractor: IDebugScreenInteractor,
    private val copyTextUseCase: ICopyTextUseCase,

    // chat ---------------------------------------------------------------------------------------
    private val getTotalChatGenerationCountUseCase: IGetTotalChatGenerationCountUseCase,
    private val getTotalSelfieGenerationCountUseCase: IGetTotalSelfieGenerationCountUseCase,
    private val incrementChatGenerationCounterUseCase: IIncrementChatGenerationCounterUseCase,
    private val decrementChatGenerationCounterUseCase: IDecrementChatGenerationCounterUseCase,
    private val incrementSelfieGenerationCounterUseCase: IIncrementSelfieGenerationCounterUseCase,
    private val decrementSelfieGenerationCounterUseCase: IDecrementSelfieGenerationCounterUseCase,
    // questionnaire ------------------------------------------------------------------------------
    private val setQuestionnaireWasAskedUseCase: ISetQuestionnaireWasAskedUseCase,
    private val checkQuestionnaireForPlaceUseCaseSet: ICheckQuestionnaireForPlaceUseCaseSet,
    private val isQuestionnaireWasAskedUseCase: IIsQuestionnaireWasAskedUseCase,

    // flux avatars  -----------------------------------------------------------------------------------
    private val updateAvatarFluxTextUseCase: IUpdateAvatarFluxTextUseCase,
    private val getFluxAvatarsRemoteConfigValueUseCase: IGetFluxAvatarsRemoteConfigValueUseCase,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,

    private val setAvatarsLimitationShortInterval: ISetUseAvatarsLimitationShortIntervalUseCase,
    private val getAvatarsLimitationShortInterval: IGetUseAvatarsLimitationShortIntervalUseCase,
) : BaseViewModel() {
    /**
     * The text constants are prefixes: each message flow starts as the bare prefix and later holds
     * the prefix with the latest value appended, for example "Free generation count: 3".
     */
    companion object {
        private const val TAG = "DebugViewModel"

        private const val DEFAULT_ADVERTISING_TEXT = "Advertising: "
        private const val DEFAULT_NO_ADS_GENERATION_TEXT = "No ads generation count: "
        private const val DEFAULT_FREE_GENERATION_TEXT = "Free generation count: "
        private const val DEBUG_TOTAL_CHAT_GENERATION_TEXT = "Total chat generation count: "
        private const val DEBUG_TOTAL_SELFIE_GENERATION_TEXT = "Total selfie generation count: "
    }

    // advertising section -------------------------------------------------------------------------
    private val _advertisingMessage = MutableStateFlow(DEFAULT_ADVERTISING_TEXT)
    /**
     * Until init's collector emits, the screen shows only the prefix with nothing after it.
     */
    val advertisingMessage = _advertisingMessage.asStateFlow()

    private val _noAdsGenerationMessage = MutableStateFlow(DEFAULT_NO_ADS_GENERATION_TEXT)
    val noAdsGenerationMessage = _noAdsGenerationMessage.asStateFlow()

    private val _freeGenerationMessage = MutableStateFlow(DEFAULT_FREE_GENERATION_TEXT)
    val freeGenerationMessage = _freeGenerationMessage.asStateFlow()
    // questionnaire section -----------------------------------------------------------------------

    private val _isQuestionnaireWasAsked = MutableStateFlow(false)
    /**
     * Starts false and is replaced by the stored value once init reads it; it changes again on
     * questionnaire events and on the panel switch.
     */
    val isQuestionnaireWasAsked = _isQuestionnaireWasAsked.asStateFlow()
    // chat ----------------------------------------------------------------------------------------

    private val _totalChatGenerationMessage =
        MutableStateFlow(DEBUG_TOTAL_CHAT_GENERATION_TEXT)
    val totalChatGenerationMessage = _totalChatGenerationMessage.asStateFlow()

    private val _totalSelfieGenerationMessage =
        MutableStateFlow(DEBUG_TOTAL_SELFIE_GENERATION_TEXT)
    val totalSelfieGenerationMessage = _totalSelfieGenerationMessage.asStateFlow()

    // flux avatars  ----------------------------------------------------------------------------------
    private val _isLocalFlagFluxAvatarsSelected = MutableStateFlow(false)
    /**
     * Nothing in init reads this from storage, so it starts false each time the view model is
     * created, whatever group was set before.
     */
    val isLocalFlagFluxAvatarsSelected = _isLocalFlagFluxAvatarsSelected.asStateFlow()

    private val _avatarsLimitationShortIntervalSelected = MutableStateFlow(false)
    /**
     * Loaded once in init from the stored setting; after that only
     * onResetAvatarsLimitationIntervalStateChanged changes it.
     */
    val avatarsLimitationShortIntervalSelected = _avatarsLimitationShortIntervalSelected.asStateFlow()

    // remote flag flux... -------------------------------------------------------------------------
    private val _isRemoteFlagFluxAvatarsSelected = MutableStateFlow(true)
    /**
     * Starts true and is not loaded in init; only onRemoteFlagFluxAvatarsStateChanged changes it.
     */
    val isRemoteFlagFluxAvatarsSelected = _isRemoteFlagFluxAvatarsSelected.asStateFlow()

    private val _remoteConfigFluxAvatarsText = MutableStateFlow("")
    /**
     * Empty until init emits either "Flux" or "Default" from the remote config value.
     */
    val remoteConfigFluxAvatarsText = _remoteConfigFluxAvatarsText.asStateFlow()

    private val _currentAvatarTestGroupTextState = MutableStateFlow("")
    /**
     * Empty until init reads the group name; each flux toggle reads it again after writing the new
     * group.
     */
    val currentAvatarTestGroupTextState = _currentAvatarTestGroupTextState.asStateFlow()

    private val _subsHistoryRecords =
        MutableStateFlow<SubscriptionHistoryUi>(SubscriptionHistoryUi.Hide)
    /**
     * Hide means no dialog; Show carries the title and rows built by toUi. onBackPressed branches
     * on this value.
     */
    val subsHistoryRecords = _subsHistoryRecords.asStateFlow()

    /**
     * SharingStarted.Eagerly starts collecting at once in viewModelScope and keeps collecting for
     * the view model's lifetime, so value is readable before any UI subscribes; it is null until
     * the interactor emits an id.
     */
    val userIdConversion = debugScreenInteractor
        .userIdQonversion
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Each flag below follows the same pattern: false until the interactor's flow emits, and the
     * matching handler only writes through the interactor without setting this state itself.
     */
    val isExistsLifetimeProductState = debugScreenInteractor
        .isExistsLifetimeProductFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isUseSimulateExceptionAdNotAvailableState = debugScreenInteractor
        .isUseSimulateExceptionAdNotAvailableFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isBillingInitWaitingEnabledState = debugScreenInteractor
        .isBillingInitWaitingEnabledFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isSkipAvatarPurchaseScreenState = debugScreenInteractor
        .isSkipAvatarsPurchaseScreenFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isUseSimulatePermanentSubscriptionState = debugScreenInteractor
        .isUseSimulatePermanentSubscriptionFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isAnalyticsUnlimitedCohortEnabledState = debugScreenInteractor
        .isAnalyticsUnlimitedCohortEnabledFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isFastTuneBranchModeState = debugScreenInteractor
        .isFastTuneBranchModeFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isSmallCacheEnabledState = debugScreenInteractor
        .isSmallCacheEnabledFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isMaskBtnEnableState = debugScreenInteractor
        .isMaskBtnEnabledFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val isBannerInfoVisibleState = debugScreenInteractor
        .isBannerInfoEnabledFlow()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    // events -------------------------------------------------------------------------------------
    private val _eventsUi = MutableStateFlow<EventUI>(EventUI.Nothing)
    /**
     * Holds the last UI event; this class only resets it to EventUI.Nothing before showing the
     * questionnaire dialog.
     */
    val eventsUi = _eventsUi.asStateFlow()

    /**
     * Each collector gets its own launch because collect suspends for as long as its flow stays
     * active, so collectors sharing one coroutine would wait on each other.
     */
    init {
        viewModelScope.launch {
            debugScreenInteractor.interstitialAdHasBeenViewedInfo.collect { info ->
                _advertisingMessage.emit("$DEFAULT_ADVERTISING_TEXT$info")
            }

            debugScreenInteractor.rewardedAdHasBeenViewedInfo.collect { info ->
                _advertisingMessage.emit("$DEFAULT_ADVERTISING_TEXT$info")
            }
        }

        viewModelScope.launch {
            // Each emitted count replaces the whole message, for example 2 gives "No ads
            // generation count: 2".
            debugScreenInteractor.noAdsGenerationsCountFlow.collect { count ->
                _noAdsGenerationMessage.emit("$DEFAULT_NO_ADS_GENERATION_TEXT$count")
            }
        }

        viewModelScope.launch {
            // Same as above, for the free generation count.
            debugScreenInteractor.freeGenerationsCountFlow.collect { count ->
                _freeGenerationMessage.emit("$DEFAULT_FREE_GENERATION_TEXT$count")
            }
        }

        viewModelScope.launch {
            // The use case returns a flow, so the text follows the stored total for as long as the
            // view model lives.
            getTotalChatGenerationCountUseCase()
                .collect { count ->
                    _totalChatGenerationMessage.emit("$DEBUG_TOTAL_CHAT_GENERATION_TEXT$count")
                }
        }

        viewModelScope.launch {
            getTotalSelfieGenerationCountUseCase()
                .collect { count ->
                    _totalSelfieGenerationMessage.emit("$DEBUG_TOTAL_SELFIE_GENERATION_TEXT$count")
                }
        }

        viewModelScope.launch {
            // One-time read at start; later changes arrive through listenToQuestionnaireEvents and
            // onQuestionnaireAskedStateChanged.
            _isQuestionnaireWasAsked.emit(isQuestionnaireWasAskedUseCase())
        }

        viewModelScope.launch {
            listenToQuestionnaireEvents()
        }

        viewModelScope.launch {
            getFluxAvatarsRemoteConfigValueUseCase()
            Timber.tag(TAG)
            Timber.d("")
            // Maps the boolean remote value to the label: true gives "Flux", false gives
            // "Default".
            val text = if (getFluxAvatarsRemoteConfigValueUseCase()) "Flux" else "Default"
            _remoteConfigFluxAvatarsText.emit(text)

            // Runs only after the remote label is emitted, because both steps share this
            // coroutine.
            _currentAvatarTestGroupTextState.emit(getAvatarsTestGroupNameUseCase())
        }

        viewModelScope.launch {
            // Seeds the switch from storage so it shows the saved choice rather than the false
            // default.
            _avatarsLimitationShortIntervalSelected.emit(getAvatarsLimitationShortInterval())
        }
    }

    /**
     * Builds the dialog state; an empty list still yields Show, with the title "No Subscriptions
     * History" and no rows, so the dialog opens either way.
     */
    private fun toUi(records: List<IDebugScreenInteractor.HistoryRecord>): SubscriptionHistoryUi.Show {
        val uiRecords = records.map { record ->
            toUi(record)
        }

        return SubscriptionHistoryUi.Show(
            title = if (uiRecords.isEmpty()) {
                "No Subscriptions History".toTextUi()
            } else {
                "Subscriptions History".toTextUi()
            },
            history = uiRecords,
        )
    }

    /**
     * Wraps the record's value as UI text; no other field of the record is used.
     */
    private fun toUi(record: IDebugScreenInteractor.HistoryRecord): SubscriptionHistoryUi.HistoryRecord {
        return SubscriptionHistoryUi.HistoryRecord(
            value = record.value.toTextUi(),
        )
    }

    /**
     * Suspends for as long as the flow emits. The emitted value is ignored; each event only
     * triggers a fresh read of the stored asked flag, so the switch follows changes made outside
     * this screen.
     */
    private suspend fun listenToQuestionnaireEvents() {
        checkQuestionnaireForPlaceUseCaseSet().collect {
            _isQuestionnaireWasAsked.emit(isQuestionnaireWasAskedUseCase())
        }
    }

    /**
     * Clears any pending event so an earlier one is not acted on again.
     */
    private suspend fun resetEvent() {
        _eventsUi.emit(EventUI.Nothing)
    }

    // region // Ads
    fun onAdInterstitialClicked() {
        // Fire and forget; nothing here waits for the ad or reports its result to the screen.
        viewModelScope.launch {
            debugScreenInteractor.showAdsInterstitial()
        }
    }

    fun onAdRewardedClicked() {
        viewModelScope.launch {
            debugScreenInteractor.showAdsRewarded()
        }
    }
    // endregion

    // region // Ads - Html banner
    fun onBannerInfoVisibilityStateChanged(enable: Boolean) {
        // No local copy of enable is kept; the switch shows only what isBannerInfoVisibleState
        // reads from the interactor.
        viewModelScope.launch {
            debugScreenInteractor.setBannerInfoEnabled(enable)
        }
    }
    // endregion

    // region // Ads - Mask button
    fun onMaskBtnEnabledUpdate(enable: Boolean) {
        viewModelScope.launch {
            debugScreenInteractor.setMaskBtnEnabled(enable)
        }
    }
    // endregion

    // region // Ads - Mediation debugger
    fun onAdMediationDebuggerClicked() {
        viewModelScope.launch {
            // Opens the interactor's mediation debugger; no state in this class changes.
            debugScreenInteractor.showAdsMediationDebugger()
        }
    }
    // endregion

    // region // Ads - Simulate exception is ad not available
    fun onSimulateExceptionAdNotAvailableUpdate(enable: Boolean) {
        viewModelScope.launch {
            // The flag is written through the interactor;
            // isUseSimulateExceptionAdNotAvailableState holds the value the screen shows.
            debugScreenInteractor.setSimulateExceptionAdNotAvailable(enable)
        }
    }
    // endregion

    // region // Ad - Skip avatar purchase screen
    fun onSkipAvatarPurchaseScreenUpdate(enable: Boolean) {
        viewModelScope.launch {
            // As with the other toggles, the shown value comes from
            // isSkipAvatarPurchaseScreenState, not from this argument.
            debugScreenInteractor.setSkipAvatarsPurchaseScreenEnabled(enable)
        }
    }
    // endregion

    // region // Ads - Simulate permanent subscription
    fun onPermanentSubscriptionUpdate(enable: Boolean) {
        viewModelScope.launch {
            // Writes the simulated subscription flag; isUseSimulatePermanentSubscriptionState
            // shows it.
            debugScreenInteractor.setSimulatePermanentSubscription(enable)
        }
    }
    // endregion

    // region // Ad - Billing waiting
    fun onBillingInitWaitingUpdate(enable: Boolean) {
        viewModelScope.launch {
            // Writes the billing wait flag; isBillingInitWaitingEnabledState shows it.
            debugScreenInteractor.setBillingInitWaitingEnabled(enable)
        }
    }
    // endregion

    // region // Analytics
    fun onAnalyticsFullCohortUpdate(enable: Boolean) {
        viewModelScope.launch {
            // Writes the analytics cohort flag; isAnalyticsUnlimitedCohortEnabledState shows it.
            debugScreenInteractor.setAnalyticsUnlimitedCohortEnabled(enable)
        }
    }
    // endregion

    // region // Crash
    fun onCrashClicked() {
        // Throws on the caller's thread, outside any coroutine, so the exception leaves the click
        // handler directly and the app crashes on purpose.
        @Suppress("TooGenericExceptionThrown")
        throw Throwable("Custom crash from debug panel")
    }
    // endregion

    // region // Fast tune branch mode
    fun onFastTuneBranchModeUpdate(enable: Boolean) {
        viewModelScope.launch {
            // Writes the branch mode flag; isFastTuneBranchModeState shows it.
            debugScreenInteractor.setFastTuneBranchMode(enable)
        }
    }
    // endregion

    // region // Flags
    fun onSmallCacheUpdate(enable: Boolean) {
        viewModelScope.launch {
            // Writes the cache flag; isSmallCacheEnabledState shows it.
            debugScreenInteractor.setSmallCacheEnabled(enable)
        }
    }
    // endregion

    // region // Generations
    fun onAddOneChatGenerationClicked() {
        viewModelScope.launch {
            // Changes only the stored counter; the label updates only if the flow collected in
            // init emits the new total.
            incrementChatGenerationCounterUseCase()
        }
    }

    fun onAddThreeNoAdsGenerationClicked() {
        viewModelScope.launch {
            // Adds three in one interactor call rather than calling addOneNoAdsGeneration three
            // times.
            debugScreenInteractor.addThreeNoAdsGeneration()
        }
    }

    fun onAddThreeFreeGenerationClicked() {
        viewModelScope.launch {
            // Adds three in one interactor call; the label follows freeGenerationsCountFlow.
            debugScreenInteractor.addThreeFreeGeneration()
        }
    }

    fun onAddOneSelfieGenerationClicked() {
        viewModelScope.launch {
            // Changes only the stored selfie counter; the label follows the flow collected in
            // init.
            incrementSelfieGenerationCounterUseCase()
        }
    }

    fun onAddOneNoAdsGenerationClicked() {
        viewModelScope.launch {
            // Adds a single no-ads generation; the label follows noAdsGenerationsCountFlow.
            debugScreenInteractor.addOneNoAdsGeneration()
        }
    }

    fun onAddOneFreeGenerationClicked() {
        viewModelScope.launch {
            // Adds a single free generation; the label follows freeGenerationsCountFlow.
            debugScreenInteractor.addOneFreeGeneration()
        }
    }

    fun onRemoveOneChatGenerationClicked() {
        viewModelScope.launch {
            // Lowers the stored chat counter; any lower limit is up to the use case.
            decrementChatGenerationCounterUseCase()
        }
    }

    fun onRemoveOneSelfieGenerationClicked() {
        viewModelScope.launch {
            // Lowers the stored selfie counter; any lower limit is up to the use case.
            decrementSelfieGenerationCounterUseCase()
        }
    }
    // endregion

    // region // Billing
    fun onConsumeLifetimeProductClicked() {
        // Called directly rather than in a coroutine, so this runs on the caller's thread and
        // cannot be a suspending call.
        debugScreenInteractor.consumeLifetimeProduct()
    }

    fun onConsumeAllSomeProductsClicked() {
        // Also called directly, outside any coroutine, on the caller's thread.
        debugScreenInteractor.consumeAllSomeProducts()
    }
    // endregion

    // region // Dialog
    fun onShowSubsHistoryClicked() {
        viewModelScope.launch {
            // Reads the history and switches the dialog to Show in the same coroutine, so the
            // dialog opens only after the read returns.
            val show = toUi(debugScreenInteractor.getSubsHistory())
            _subsHistoryRecords.emit(show)
        }
    }

    fun onCloseHistoryRecordsDialog() {
        viewModelScope.launch {
            // Setting Hide closes the dialog; onBackPressed also calls this while the dialog is
            // open.
            _subsHistoryRecords.emit(SubscriptionHistoryUi.Hide)
        }
    }
    // endregion

    // region // Remote
    fun onRestartLoadingContentClicked() {
        // Direct, non-suspending call; no state in this class changes.
        debugScreenInteractor.startLoadingContent()
    }

    fun onResetAvatarsLimitationIntervalStateChanged(enable: Boolean) {
        viewModelScope.launch {
            // The switch updates before the setting is stored, so it reflects the tap at once even
            // while the write is pending.
            _avatarsLimitationShortIntervalSelected.emit(enable)
            setAvatarsLimitationShortInterval(enable)
        }
    }
    // endregion

    // region // Tutorials
    fun onResetTutorialsClicked() {
        viewModelScope.launch {
            debugScreenInteractor.resetTutorials()
        }
    }
    // endregion

    fun onUserIdCopyClicked() {
        viewModelScope.launch {
            // first() takes one value and stops collecting, so the copy uses the id available at
            // tap time; a null id is passed on as an empty string rather than skipped.
            debugScreenInteractor.userIdQonversion
                .first()
                .let { userId -> copyTextUseCase(userId ?: "") }
        }
    }

    fun onBannerClicked(number: Int) {
        // Only these two numbers navigate, each to the same dynamic banner destination with a
        // different placement; any other number does nothing.
        when (number) {
            46 -> {
                navigateTo(
                    action = R.id.action_global_dynamic_banner_bundle,
                    args = DynamicBannerArg.buildArgs(
                        placementId = DynamicBannerArg.PlacementId.PRO_TAP,
                    ),
                )
            }

            57 -> {
                navigateTo(
                    action = R.id.action_global_dynamic_banner_bundle,
                    args = DynamicBannerArg.buildArgs(
                        placementId = DynamicBannerArg.PlacementId.LIMIT_GENERATION,
                    ),
                )
            }
        }
    }

    fun onHtmlBannerSettingsClicked() {
        // Navigates without arguments.
        navigateTo(action = R.id.action_global_html_banner_settings_bundle)
    }

    fun onOnboardingClicked() {
        // Opens the onboarding flow with the ONBOARDING type.
        navigateTo(
            action = R.id.action_global_onboarding_bundle,
            args = OnboardingArgs.buildArgs(
                type = OnboardingArgs.Type.ONBOARDING,
            ),
        )
    }

    // region // Questionnaire
    fun onQuestionnaireAskedStateChanged(isEnabled: Boolean) {
        viewModelScope.launch {
            // Updates the switch first, then stores the chosen value.
            _isQuestionnaireWasAsked.emit(isEnabled)
            setQuestionnaireWasAskedUseCase(isEnabled)
        }
    }

    fun onReceiveQuestionnaireResult(result: QuestionnaireResult) {
        viewModelScope.launch {
            // Marks the questionnaire as asked before acting on the answer, so both a Yes and a No
            // record it.
            setQuestionnaireWasAskedUseCase()

            when (result) {
                is QuestionnaireResult.Yes -> {
                    // A Yes opens the full questionnaire and passes on the place the answer came
                    // from.
                    navigateTo(
                        action = R.id.action_global_questionnaire_bundle,
                        args = QuestionnaireArgs.buildArgs(result.sourcePlace),
                    )
                }

                // A No only records that the questionnaire was asked.
                QuestionnaireResult.No -> Unit
            }
        }
    }

    internal fun showAsQuestionnaireDialog(placeForQuestionnaire: PlaceForQuestionnaire) {
        viewModelScope.launch {
            // Clears the event before navigating so the same dialog request is not handled twice.
            resetEvent()
            navigateTo(
                action = R.id.action_global_questionnaire_dialog,
                args = QuestionnaireArgs.buildArgs(placeForQuestionnaire),
            )
        }
    }
    // endregion

    // region // Flux avatars
    fun onLocalFlagFluxAvatarsStateChanged(isEnabled: Boolean) {
        viewModelScope.launch {
            // Local switch mapping: on writes FLUX, off writes NONE; the group name is then read
            // back so the label shows what was stored.
            _isLocalFlagFluxAvatarsSelected.emit(isEnabled)

            if (isEnabled) {
                updateAvatarFluxTextUseCase(AvatarsServiceABTestGroup.FLUX)
            } else {
                updateAvatarFluxTextUseCase(AvatarsServiceABTestGroup.NONE)
            }
            _currentAvatarTestGroupTextState.emit(getAvatarsTestGroupNameUseCase())
        }
    }
    // endregion

    // region // Remote Flux avatars
    fun onRemoteFlagFluxAvatarsStateChanged(isEnabled: Boolean) {
        viewModelScope.launch {
            // Remote switch mapping: on writes NONE, off writes DEFAULT; the label is then
            // refreshed the same way as the local switch.
            _isRemoteFlagFluxAvatarsSelected.emit(isEnabled)

            if (isEnabled) {
                updateAvatarFluxTextUseCase(AvatarsServiceABTestGroup.NONE)
            } else {
                updateAvatarFluxTextUseCase(AvatarsServiceABTestGroup.DEFAULT)
            }
            _currentAvatarTestGroupTextState.emit(getAvatarsTestGroupNameUseCase())
        }
    }
    // endregion

    override fun onBackPressed() {
        // While the history dialog is shown, a back press closes it and stays on the screen; only
        // with Hide does normal back handling run.
        when (subsHistoryRecords.value) {
            SubscriptionHistoryUi.Hide -> {
                super.onBackPressed()
            }

            is SubscriptionHistoryUi.Show -> {
                onCloseHistoryRecordsDialog()
            }
        }
    }
}
