/*
 * Drives the avatars home screen. It publishes screen, examples, dialog, event and
 * notification-permission state as StateFlows for the fragment to observe, and turns clicks into
 * tracking calls and navigation. On creation it starts collectors that feed those flows from the
 * pack, example and something-wrong interactor flows. It also starts background work for photo
 * downloads, the subscription start time and the service-availability check. Create-avatar clicks
 * first check service availability, then whether another generation is allowed; if not, they show
 * a limit alert built from a resource format string. As a lifecycle observer it cancels its screen
 * job on pause and rechecks the notification-permission prompt on resume.
 */
package org.cyridex.aiart.presentation.features.avatars

import deeplink.DeepLinkManager
import deeplink.DeepLinkTarget
import coil.ImageLoader
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IAvatarsEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsDataInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsExamplesInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsServiceAvailableInteractor
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsSmallPackStyleInteractor
import org.cyridex.aiart.interactors.managers.IAvatarsGenerationManager
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.core.delegate.INotificationPermissionVMDelegate
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.presentation.features.avatars.args.CategoryExamplesIdArg
import org.cyridex.aiart.presentation.features.avatars.args.toExampleIdArg
import org.cyridex.aiart.presentation.features.avatars.examples.AvatarsExampleImagesFragment
import org.cyridex.aiart.presentation.features.avatars.examples.category.AvatarsCategoryExamplesFragment
import org.cyridex.aiart.presentation.features.avatars.results.list.AvatarsResultsFragment
import org.cyridex.aiart.presentation.features.avatars.step1className.AvatarsStep1ClassNameFragment
import org.cyridex.aiart.usecases.cases.avatars.ICheckChangeAvatarsCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.IGetTotalAvatarPacksCountUseCase
import org.cyridex.aiart.usecases.cases.avatars.ISetNeedShowSomethingWrongMessageByAvatarsUseCase
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase

/**
 * Navigation and alerts go through navigateTo, navigateOpenDeviceSettings and
 * showAlertMessageDialog from BaseViewModel. The class does not register itself as a
 * LifecycleEventObserver, so ON_PAUSE and ON_RESUME reach onStateChanged only after some owner
 * adds this instance to a lifecycle.
 */
class AvatarsViewModel(
    private val imageLoaderProvider: IImageLoaderProvider,
    private val avatarsServiceAvailableInteractor: IAvatarsServiceAvailableInteractor,
    private val avatarsPackInteractor: IAvatarsPackInteractor,
    private val avatarsDataInteractor: IAvatarsDataInteractor,
    private val avatarsExamplesInteractor: IAvatarsExamplesInteractor,

    private val avatarsSmallPackStyleInteractor: IAvatarsSmallPackStyleInteractor,
    private val checkChangeAvatarsCountUseCase: ICheckChangeAvatarsCountUseCase,
    private val setNeedShowSomethingWrongMessageByAvatarsUseCase: ISetNeedShowSomethingWrongMessageByAvatarsUseCase,

    private val trackerAvatars: IAvatarsEventsTracker,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val trackerContent: IContentEventsTracker,
    private val notificationEventsTracker: INotificationEventsTracker,

    private val deepLinkManager: DeepLinkManager,

    private val resourcesInteractor: IResourcesInteractor,
    private val setQuestionnaireAsAskedUseCase: ISetQuestionnaireWasAskedUseCase,
    private val isQuestionnaireWasAskedUseCase: IIsQuestionnaireWasAskedUseCase,
    private val getTotalAvatarPacksCountUseCase: IGetTotalAvatarPacksCountUseCase,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,

    private val avatarsGenerationManager: IAvatarsGenerationManager,
    private val premiumInteractor: IPremiumInteractor,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel(),
    LifecycleEventObserver,
    INotificationPermissionVMDelegate {

    // Cancelled and set back to null both on ON_PAUSE and in onCleared. A null value simply means
    // there is nothing to cancel.
    private var nowScreenFlowJob: Job? = null

    // The mutable flow is internal rather than private, so the pack collector that receives this
    // instance can replace the state. It stays Default until the first packs emission arrives.
    internal val _screenStateUi = MutableStateFlow<ScreenStateUi>(ScreenStateUi.Default)
    internal val screenStateUi = _screenStateUi.asStateFlow()

    // Because this is a StateFlow, observers get only the latest action, and setting an action
    // equal to the current one does not emit again.
    private val _openAction = MutableStateFlow<AvatarsAction>(AvatarsAction.Nothing)
    internal val openAction = _openAction.asStateFlow()

    // An event stays current until resetEvent sets Nothing. Setting the same event twice in a row
    // does not re-emit, so a consumer that re-collects sees the pending event again until it is
    // cleared.
    internal val _eventsUi = MutableStateFlow<EventUi>(EventUi.Nothing)
    internal val eventsUi = _eventsUi.asStateFlow()

    // Starts at Default and is internal so that the examples collector, which is handed this
    // instance, can publish loading, content or error states.
    internal val _examplesStateUi =
        MutableStateFlow<AvatarExamplesState>(AvatarExamplesState.Default)
    val examplesStateUi = _examplesStateUi.asStateFlow()

    // Written through onUpdateAvatarRateUi, usually from needShowAvatarRate. It is read back by
    // the view, which passes the value to showAvatarRateDialog.
    private val _dialogAvatarRateUi = MutableStateFlow<DialogAvatarRateUi>(DialogAvatarRateUi.Nothing)
    internal val dialogAvatarRateUi = _dialogAvatarRateUi.asStateFlow()

    // Mirrors needShowSomethingWrongMessageFlow: SomethingFail while that flow says true, Nothing
    // otherwise.
    private val _dialogAvatarsUi = MutableStateFlow<DialogAvatarsUi>(DialogAvatarsUi.Nothing)
    internal val dialogAvatarsUi = _dialogAvatarsUi.asStateFlow()

    // Stays false until updateNeedShowNotificationsPermission finds a Packs screen state and asks
    // the use case.
    private val _showNotificationPermission = MutableStateFlow(false)
    internal val showNotificationPermission = _showNotificationPermission.asStateFlow()

    // The premium button is shown only while the user has no premium
    val btnPremVisibilityState: StateFlow<Boolean> = premiumInteractor.isPremiumFlow
        .map { isPremium -> !isPremium }
        .stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = true)

    // retryLoadContent treats both error kinds as retryable. Any other status, including the
    // loading ones, is left alone.
    internal val errorStatuses = listOf(
        IContentDataInteractor.ContentUpdateState.ERROR,
        IContentDataInteractor.ContentUpdateState.COMMON_ERROR
    )

    // Each collector runs in its own viewModelScope coroutine, so a slow or silent flow does not
    // hold up the others. The availability update is a plain call made at the end of init.
    init {
        collectExamples()
        collectAvatarPacks()
        collectSomethingWrongMessages()
        restartAvatarDownloadPhotos()
        checkLastSubscription()
        avatarsServiceAvailableInteractor.doUpdateAvatarServiceIsAvailable()
    }

    // Runs the suspending call in a coroutine so that init itself never suspends.
    private fun checkLastSubscription() {
        viewModelScope.launch {
            avatarsGenerationManager.setSubscriptionStartDateTime()
        }
    }

    // Each emission replaces the whole screen state with the current packs and then recomputes the
    // rate dialog from the same data (AvatarsViewModelCollectAvatarPacks).
    private fun collectAvatarPacks() {
        viewModelScope.launch {
            avatarsPackInteractor.packsData
                .collect(AvatarsViewModelCollectAvatarPacks(this@AvatarsViewModel))
        }
    }

    // NEED_LOAD and LOADING are handed to the examples collector as the statuses that count as
    // still loading.
    private fun collectExamples() {
        val loadStatuses = listOf(
            IContentDataInteractor.ContentUpdateState.NEED_LOAD,
            IContentDataInteractor.ContentUpdateState.LOADING
        )

        // The terminal collect() discards the results. All the work happens as side effects of a
        // fresh AvatarsViewModelCollectExamples built on each combine run.
        viewModelScope.launch {
            // combine re-runs whenever any of the three flows emits (states: AvatarsViewModelCollectExamples);
            // it waits for one value from every flow before its first run.
            combine(
                avatarsExamplesInteractor.statusUpdateAvatarExamples,
                avatarsSmallPackStyleInteractor.statusUpdateAvatarSmallPackStyle,
                avatarsExamplesInteractor.categories
            ) { examplesStatus, smallPackStyleStatus, categories ->
                AvatarsViewModelCollectExamples(loadStatuses, this@AvatarsViewModel)(
                    examplesStatus,
                    smallPackStyleStatus,
                    categories,
                )
            }.collect()
        }
    }

    // Runs for the ViewModel's whole life. When the message flag is cleared elsewhere, the next
    // emission resets the dialog state to Nothing.
    private fun collectSomethingWrongMessages() {
        viewModelScope.launch {
            avatarsPackInteractor
                .needShowSomethingWrongMessageFlow
                .collect { needShow ->
                    _dialogAvatarsUi.value =
                        if (needShow) DialogAvatarsUi.SomethingFail else DialogAvatarsUi.Nothing
                }
        }
    }

    // Coroutines launched in viewModelScope are cancelled by the framework. Only the separately
    // held job needs explicit cancelling here.
    override fun onCleared() {
        nowScreenFlowJob?.cancel()
        nowScreenFlowJob = null
        super.onCleared()
    }

    // Launched from init to resume photo downloads when the screen's ViewModel is created; its
    // progress is not observed here.
    private fun restartAvatarDownloadPhotos() {
        viewModelScope.launch {
            avatarsDataInteractor.restartAvatarDownloadPhotos()
        }
    }

    // Tracks the tap, then chooses the paywall placement. When the non-trial flag is on it opens
    // PRO_TAP_NON_TRIAL, otherwise PRO_TAP, both through the same dynamic HTML subscription
    // destination.
    internal fun onPremClicked() {
        trackerContent.trackBtnPremClicked()
        val placementId = if (isNonTrialEnabledUseCase())
            HtmlDynamicBannerArg.PlacementId.PRO_TAP_NON_TRIAL
        else
            HtmlDynamicBannerArg.PlacementId.PRO_TAP

        navigateTo(
            action = R.id.action_global_to_dynamic_subscription_html,
            args = HtmlDynamicBannerArg.buildArgs(placementId)
        )
    }

    // Hands out the provider's avatar-examples loader, so example images share its cache and
    // settings instead of using a default loader.
    fun getImageLoader(): ImageLoader {
        return imageLoaderProvider.avatarExamplesImageLoader
    }

    // first() suspends for one value and uses that snapshot's size. For example, with a threshold
    // of 3, a pack count of 3 or more posts AskQuestionnaireDialog if the questionnaire was never
    // asked; a count of 2 posts nothing.
    internal fun checkAvatarPacksCountForQuestionnaire() {
        viewModelScope.launch {
            val packCount = avatarsPackInteractor.packs.first().size

            if (packCount >= getTotalAvatarPacksCountUseCase.avatarPacksCountBeforeQuestionnaire) {
                val wasAsked = isQuestionnaireWasAskedUseCase()
                if (!wasAsked) {
                    _eventsUi.value = EventUi.AskQuestionnaireDialog(PlaceForQuestionnaire.AVATARS)
                }
            }
        }
    }

    private fun trackNotificationPermission(result: INotificationEventsTracker.NotificationPermissionResult) {
        notificationEventsTracker.trackNotificationPermissionResult(
            screen = INotificationEventsTracker.NotificationScreenAnalytics.AVATARS,
            result = result,
        )
    }

    // The count goes to the interactor unchanged; no range check is done here.
    fun setCountAvatarStarsRate(count: Int) {
        viewModelScope.launch {
            avatarsPackInteractor.setCountAvatarStarsRate(count)
        }
    }

    // Called directly rather than in a coroutine, so the interactor call runs on the caller's
    // thread.
    fun setMoreAvatarsNotificationAlarm() {
        avatarsPackInteractor.setMoreAvatarsNotificationAlarm()
    }

    fun markAvatarQuestionsRateAsShown() {
        viewModelScope.launch {
            avatarsPackInteractor.markAvatarQuestionsRateAsShown()
        }
    }

    // Clears any pending EventUi before opening the stars dialog, so a stale event is not handled
    // alongside it.
    fun navigateToCustomAvatarStarsRateDialog() {
        viewModelScope.launch {
            resetEvent()
            navigateTo(R.id.action_avatarsFragment_to_customAvatarStarsRateDialogFragment)
        }
    }

    // The questions dialog opens 200 ms after the call. If viewModelScope is cancelled during the
    // delay, the navigation never happens.
    fun navigateToCustomAvatarQuestionsRateDialog() {
        viewModelScope.launch {
            delay(200)
            navigateTo(R.id.action_avatarsFragment_to_customAvatarQuestionsRateDialogFragment)
        }
    }

    // Nothing leads to no navigation, Stars opens the stars dialog and Questions opens the
    // questions dialog after its delay. The rate state flow is not reset here; only
    // onUpdateAvatarRateUi changes it.
    fun showAvatarRateDialog(state: DialogAvatarRateUi) {
        if (state != DialogAvatarRateUi.Nothing) {
            when (state) {
                DialogAvatarRateUi.Nothing -> {
                }

                DialogAvatarRateUi.Stars -> navigateToCustomAvatarStarsRateDialog()
                DialogAvatarRateUi.Questions -> {
                    navigateToCustomAvatarQuestionsRateDialog()
                }
            }
        }
    }

    fun onUpdateAvatarRateUi(state: DialogAvatarRateUi) {
        _dialogAvatarRateUi.value = state
    }

    // Any AvatarRateType other than STARS or QUESTIONS maps to Nothing, which hides the rate
    // dialog state.
    internal fun needShowAvatarRate(avatarStatus: IAvatarsPackInteractor.AvatarRateType) {
        val ui: DialogAvatarRateUi = when (avatarStatus) {
            IAvatarsPackInteractor.AvatarRateType.STARS -> DialogAvatarRateUi.Stars
            IAvatarsPackInteractor.AvatarRateType.QUESTIONS -> DialogAvatarRateUi.Questions
            else -> {
                DialogAvatarRateUi.Nothing
            }
        }
        onUpdateAvatarRateUi(ui)
    }

    // Plain navigation to settings with no tracking.
    internal fun onSettingsClicked() {
        navigateTo(R.id.action_avatarsFragment_to_settingsFragment)
    }

    // The questionnaire is marked as asked before branching, so a No answer is recorded too. A Yes
    // answer opens the questionnaire for the place carried in the result.
    internal fun onReceiveQuestionnaireResult(result: QuestionnaireResult) {
        viewModelScope.launch {
            setQuestionnaireAsAskedUseCase()
            when (result) {
                is QuestionnaireResult.Yes -> {
                    navigateTo(
                        R.id.action_avatarsFragment_to_askQuestionnaireFragment,
                        QuestionnaireArgs.buildArgs(result.sourcePlace)
                    )
                }

                QuestionnaireResult.No -> {}
            }
        }
    }

    // Resets the pending AskQuestionnaireDialog event first, so a re-collected eventsUi does not
    // open the dialog a second time.
    internal fun showAsQuestionnaireDialog(placeForQuestionnaire: PlaceForQuestionnaire) {
        viewModelScope.launch {
            resetEvent()
            navigateTo(
                action = R.id.action_avatarsFragment_to_askQuestionnaireDialogFragment,
                args = QuestionnaireArgs.buildArgs(placeForQuestionnaire)
            )
        }
    }

    // Marked suspend but does not suspend; it must still be called from a coroutine, which is why
    // its callers launch one.
    private suspend fun resetEvent() {
        _eventsUi.value = EventUi.Nothing
    }

    // Passes the category id as a typed argument and pops back to avatarsFragment, so the back
    // stack does not keep growing from this screen.
    fun onCategorySeeAllClick(categoryId: String) {
        navigateTo(
            action = R.id.action_avatarsFragment_to_avatarsCategoriesFragment,
            args = AvatarsCategoryExamplesFragment.buildArgs(
                CategoryExamplesIdArg(categoryId)
            ),
            popUpToId = R.id.avatarsFragment
        )
    }

    fun onPacksSeeAllClicked() {
        navigateTo(R.id.action_avatarsFragment_to_avatarsPacksFragment)
    }

    // The caller supplies the action id; the results screen receives the pack's request id and
    // list position.
    fun onPackClicked(pack: PackUi, actionId: Int) {
        navigateTo(
            action = actionId,
            args = AvatarsResultsFragment.buildArgs(
                requestId = pack.packRequestId,
                packPosition = pack.position
            )
        )
    }

    // Tracking is launched before the availability check, so a tap is recorded even when the
    // feature is off. Availability is read from the current state value without waiting for a
    // refresh. When generation is not allowed, the resource text is used as a format string filled
    // with the allowed generation count followed by the next charge date.
    fun onBtnTryNowClicked() {
        viewModelScope.launch {
            trackerAvatars.trackAvatarsCreateTapped(
                avatarsTestGroup = getAvatarsTestGroupNameUseCase(),
                source = IAvatarsEventsTracker.CreateAvatarsSource.TRY_NOW_CARD,
                null,
            )
        }

        if (avatarsServiceAvailableInteractor.isServiceAvailableState.value.not()) {
            showAlertMessageDialog(AlertMessageUi.AvatarFeatureDisabled)
            return
        }

        viewModelScope.launch {
            val avatarCanBeGenerating = avatarsGenerationManager.canGenerateAvatar()

            if (avatarCanBeGenerating) {
                navigateTo(
                    action = R.id.action_avatarsFragment_to_avatarsStep1ClassNameFragment,
                    args = AvatarsStep1ClassNameFragment.buildArgs()
                )
            } else {
                val generationAvailable =
                    avatarsGenerationManager.getAllowedAmountOfGenerations()
                val nextChargeDate = avatarsGenerationManager.getNextGenerationsChargeDate()

                val textFormat = resourcesInteractor.getResourceText(
                    name = ResTextName.AVATAR_LIMITATION_NEXT_CHARGE
                )

                val reachedLimitationUi = AlertMessageUi.AvatarsReachedLimitation(
                    limitAvatarPacks = generationAvailable,
                    messageText = textFormat.format(generationAvailable, nextChargeDate)
                )

                showAlertMessageDialog(reachedLimitationUi)
            }
        }


    }

    // Follows the same flow as onBtnTryNowClicked. It differs in the tracked source,
    // BOTTOM_CREATE_BUTTON, and in that the caller chooses the navigation action.
    fun onBtnCreateNewClicked(actionId: Int) {
        viewModelScope.launch {
            trackerAvatars.trackAvatarsCreateTapped(
                avatarsTestGroup = getAvatarsTestGroupNameUseCase(),
                source = IAvatarsEventsTracker.CreateAvatarsSource.BOTTOM_CREATE_BUTTON,
                null,
            )
        }

        if (avatarsServiceAvailableInteractor.isServiceAvailableState.value.not()) {
            showAlertMessageDialog(AlertMessageUi.AvatarFeatureDisabled)
            return
        }

        viewModelScope.launch {
            val avatarCanBeGenerating = avatarsGenerationManager.canGenerateAvatar()

            if (avatarCanBeGenerating) {
                navigateTo(
                    action = actionId,
                    args = AvatarsStep1ClassNameFragment.buildArgs()
                )
            } else {
                val generationAvailable =
                    avatarsGenerationManager.getAllowedAmountOfGenerations()
                val nextChargeDate = avatarsGenerationManager.getNextGenerationsChargeDate()

                val textFormat = resourcesInteractor.getResourceText(
                    name = ResTextName.AVATAR_LIMITATION_NEXT_CHARGE
                )

                val reachedLimitationUi = AlertMessageUi.AvatarsReachedLimitation(
                    limitAvatarPacks = generationAvailable,
                    messageText = textFormat.format(generationAvailable, nextChargeDate)
                )

                showAlertMessageDialog(reachedLimitationUi)
            }
        }
    }

    // Pausing cancels the screen job. Resuming recomputes whether to show the notification prompt,
    // which picks up changes made while the screen was away. All other events are ignored.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                nowScreenFlowJob?.cancel()
                nowScreenFlowJob = null
            }

            Lifecycle.Event.ON_RESUME -> {
                updateNeedShowNotificationsPermission()
            }

            else -> {}
        }
    }

    // Opening settings is delegated to the BaseViewModel navigation helper.
    override fun openAppSettings() {
        navigateOpenDeviceSettings()
    }

    // Grant and denial are both tracked for the AVATARS screen, with ALLOWED or NOT_ALLOWED
    // respectively.
    override fun notificationPermissionGranted() {
        trackNotificationPermission(INotificationEventsTracker.NotificationPermissionResult.ALLOWED)
    }

    override fun notificationPermissionDenied() {
        trackNotificationPermission(INotificationEventsTracker.NotificationPermissionResult.NOT_ALLOWED)
    }

    // Used for taps on the feature screen: FEATURE_SCREEN source and fromMainScreen false.
    fun onItemExampleClickFromFeatureScreen(exampleId: String, actionId: Int) {
        onItemExampleClick(
            exampleId,
            actionId,
            IContentEventsTracker.Source.FEATURE_SCREEN,
            fromMainScreen = false
        )
    }

    // Used for taps on the main screen: MAIN_SCREEN source and fromMainScreen true.
    fun onItemExampleClickFromMainScreen(exampleId: String, actionId: Int) {
        onItemExampleClick(
            exampleId,
            actionId,
            IContentEventsTracker.Source.MAIN_SCREEN,
            fromMainScreen = true
        )
    }

    // Tracks the click before navigating. The example id is converted to its argument type, and
    // the back stack is popped to avatarsFragment.
    private fun onItemExampleClick(
        exampleId: String,
        actionId: Int,
        source: IContentEventsTracker.Source,
        fromMainScreen: Boolean
    ) {
        trackerContent.trackContentClicked(
            contentType = IContentEventsTracker.ContentType.AVATARS,
            source = source
        )
        navigateTo(
            action = actionId,
            args = AvatarsExampleImagesFragment.buildArgs(
                exampleId = exampleId.toExampleIdArg(),
                fromMainScreen = fromMainScreen
            ),
            popUpToId = R.id.avatarsFragment
        )
    }

    // Each interactor is retried on its own. For example, with examples in ERROR and small-pack
    // style in LOADING, only the examples load is retried.
    fun retryLoadContent() {
        if (errorStatuses.contains(avatarsExamplesInteractor.statusUpdateAvatarExamples.value)) {
            avatarsExamplesInteractor.retryLoadContent()
        }

        if (errorStatuses.contains(avatarsSmallPackStyleInteractor.statusUpdateAvatarSmallPackStyle.value)) {
            avatarsSmallPackStyleInteractor.retryLoadContent()
        }
    }

    // Returns an action instead of running it, so the caller decides when to act. A null uri or
    // any target other than AVATARS_FIRST_STEP yields a no-op lambda.
    fun resolveDeepLink(uri: Uri?): () -> Unit {
        if (uri == null) {
            return {}
        } else {
            return when (deepLinkManager.parse(uri)) {
                DeepLinkTarget.AVATARS_FIRST_STEP -> {
                    { onBtnTryNowClicked() }
                }

                else -> {
                    {}
                }
            }
        }
    }

    // Clears the stored flag before showing the alert. Through collectSomethingWrongMessages this
    // can return the dialog state to Nothing.
    fun onShowSomethingFailDialog() {
        viewModelScope.launch {
            setNeedShowSomethingWrongMessageByAvatarsUseCase(false)
            showAlertMessageDialog(AlertMessageUi.AvatarFlowSomethingWrong)
        }
    }

    // Reads the current screen state and returns early unless it is Packs, for example while it is
    // still Default before packs arrive; in that case the flag keeps its previous value. Otherwise
    // the current pack count goes to the use case, whose answer becomes the flag.
    fun updateNeedShowNotificationsPermission() {
        viewModelScope.launch {
            val screenState = screenStateUi.value as? ScreenStateUi.Packs
                ?: return@launch

            val packsCount = screenState.packs.items.size
            _showNotificationPermission.value = checkChangeAvatarsCountUseCase(packsCount)
        }
    }
}
