/*
 * Drives the main screen: it exposes state flows for the premium button, header items,
 * content-load errors and a single pending UI event, and turns clicks into analytics calls and
 * navigation. On construction it publishes the header list and picks a startup dialog, once
 * onboarding is complete, with the welcome-avatars dialog ahead of the notification-permission
 * dialog. Several coroutines write the shared `_eventsUi` slot. The dialog-showing methods clear
 * it before navigating, and the result handlers persist "shown" or "asked" flags so the same
 * prompt is not raised again. Notification-permission callbacks come through the delegate
 * interface and end in tracking and, when granted, scheduling daily alarms.
 */
package org.cyridex.aiart.presentation.features.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import org.cyridex.aiart.analytics.trackers.special.IMainScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRemoveObjectsEventsTracker
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.models.ImageCropType
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.WelcomeAvatarsResult
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.delegate.INotificationPermissionVMDelegate
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.ImageCropArgs
import org.cyridex.aiart.presentation.core.global_args.ImageRemoveObjectsArgs
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.usecases.cases.IGetOnboardingIsCompletedUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.avatars.welcome.IWelcomeAvatarsWasShownUseCase
import org.cyridex.aiart.usecases.cases.notifications.INotificationPermissionMarkAsShownUseCase
import org.cyridex.aiart.usecases.cases.notifications.INotificationPermissionWasShownUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalSelfieGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase

/**
 * Implements `INotificationPermissionVMDelegate`, so the permission callbacks below (denied,
 * granted, open settings) are invoked through that interface.
 */
internal class MainViewModel(
    private val premiumInteractor: IPremiumInteractor,
    private val notificationAlarmInteractor: INotificationAlarmInteractor,
    private val contentDataInteractor: IContentDataInteractor,

    private val notificationPermissionWasShownUseCase: INotificationPermissionWasShownUseCase,
    private val notificationPermissionMarkAsShownUseCase: INotificationPermissionMarkAsShownUseCase,
    private val welcomeAvatarsWasShownUseCase: IWelcomeAvatarsWasShownUseCase,
    private val welcomeAvatarsMarkAsShownUseCase: IWelcomeAvatarsMarkAsShownUseCase,
    private val getOnboardingIsCompletedUseCase: IGetOnboardingIsCompletedUseCase,

    private val trackerNotification: INotificationEventsTracker,
    private val trackerRemoveObjects: IRemoveObjectsEventsTracker,
    private val trackerScreen: IMainScreenEventsTracker,

    private val setQuestionnaireAsAskedUseCase: ISetQuestionnaireWasAskedUseCase,
    private val isQuestionnaireWasAskedUseCase: IIsQuestionnaireWasAskedUseCase,
    private val getTotalSelfieGenerationCountUseCase: IGetTotalSelfieGenerationCountUseCase,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel(),
    INotificationPermissionVMDelegate {

    /**
     * Inverts the premium flag, so a premium user (true) hides the button (false). `Eagerly`
     * starts collecting at construction, and the initial `true` keeps the button visible until the
     * first premium value arrives.
     */
    val btnPremVisibilityState = premiumInteractor.isPremiumFlow
        .map { !it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Starts as `Default` and switches to `Ready` once the coroutine launched by
     * `buildHeaderItems` runs.
     */
    private val _headerItemsState = MutableStateFlow<HeaderItemsStateUi>(HeaderItemsStateUi.Default)
    val headerItemsState = _headerItemsState.asStateFlow()

    /**
     * True only for `COMMON_ERROR`; every other update status maps to false, and false is also the
     * value before the first status arrives.
     */
    val errorCommonUpdateContent = contentDataInteractor.getStatusUpdateContent()
        .map { it == IContentDataInteractor.ContentUpdateState.COMMON_ERROR }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * A single-slot event channel. A new value overwrites an unconsumed one, and because
     * `StateFlow` skips a value equal to the current one, setting the same event object twice
     * emits once.
     */
    private val _eventsUi: MutableStateFlow<EventUi> = MutableStateFlow(EventUi.Nothing)
    val eventsUi = _eventsUi.asStateFlow()

    /**
     * Kept only in memory, so the featured-viewed event is tracked at most once per ViewModel
     * instance.
     */
    private var feedIsViewed: Boolean = false

    init {
        // Both calls only launch coroutines, so the header state and the startup event are filled
        // asynchronously after construction.
        buildHeaderItems()
        updateEventUi()
    }

    private fun buildHeaderItems() {
        viewModelScope.launch {
            // A fixed list of four entries whose order here is the order published in `Ready`.
            val items = listOf(
                HeaderItemUi(HeaderItem.AI_LOGOS),
                HeaderItemUi(HeaderItem.AI_BABY),
                HeaderItemUi(HeaderItem.AI_FILTERS),
                HeaderItemUi(HeaderItem.AVATARS),
            )
            _headerItemsState.value = HeaderItemsStateUi.Ready(items)
        }
    }

    private suspend fun resetEvent() {
        _eventsUi.value = EventUi.Nothing
    }

    private fun trackNotificationPermission(result: INotificationEventsTracker.NotificationPermissionResult) {
        trackerNotification.trackNotificationPermissionResult(
            INotificationEventsTracker.NotificationScreenAnalytics.MAIN,
            result,
        )
    }

    /**
     * Priority is onboarding, then welcome avatars, then notification permission. If onboarding is
     * incomplete the event is left untouched. This runs only from `init`, so recording the welcome
     * dialog as shown does not by itself request the notification dialog in this instance.
     */
    private fun updateEventUi() {
        viewModelScope.launch {

            if (!getOnboardingIsCompletedUseCase()) return@launch

            if (!welcomeAvatarsWasShownUseCase()) {
                _eventsUi.value = EventUi.WelcomeAvatarsDialog
                return@launch
            }

            // When the permission prompt was already shown, this writes `Nothing`, which clears
            // any earlier event.
            _eventsUi.value = if (!notificationPermissionWasShownUseCase()) {
                EventUi.NotificationDialog
            } else {
                EventUi.Nothing
            }
        }
    }

    /**
     * Reads only the first emitted count. For example, with a threshold of 3, a total of 2 returns
     * early, while 3 continues to the "already asked" check and then raises the dialog event for
     * `SELFIE`.
     */
    internal fun checkQuestionnaireForSelfie() {
        viewModelScope.launch {
            val total = getTotalSelfieGenerationCountUseCase().first()
            if (total < getTotalSelfieGenerationCountUseCase.selfieGenerationCountBeforeQuestionnaire) return@launch

            val isWasShown = isQuestionnaireWasAskedUseCase()
            if (isWasShown) return@launch

            _eventsUi.value = EventUi.AskQuestionnaireDialog(PlaceForQuestionnaire.SELFIE)
        }
    }

    /**
     * Clears the pending event before persisting the flag, so the current `StateFlow` value stops
     * requesting the notification dialog.
     */
    internal fun markShowedNotificationPermission() {
        viewModelScope.launch {
            resetEvent()
            notificationPermissionMarkAsShownUseCase()
        }
    }

    /**
     * Opens the crop screen in `RemoveObjects` mode for the image at `path`.
     */
    fun navigateToCropImage(path: String) {
        navigateTo(
            R.id.action_global_to_imageCropFragment,
            ImageCropArgs.buildArgs(ImageCropType.RemoveObjects, path),
        )
    }

    /**
     * Wraps the path as a local image source for the remove-objects screen.
     */
    fun navigateToRemoveObjects(path: String) {
        navigateTo(
            R.id.action_global_to_imageRemoveObjectsFragment,
            ImageRemoveObjectsArgs.buildArgs(ImageSource.Local(path)),
            R.id.mainFragment,
        )
    }

    override fun notificationPermissionDenied() {
        trackNotificationPermission(INotificationEventsTracker.NotificationPermissionResult.NOT_ALLOWED)
    }

    /**
     * Beyond tracking, a grant also schedules or cancels the daily alarms according to premium
     * status.
     */
    override fun notificationPermissionGranted() {
        trackNotificationPermission(INotificationEventsTracker.NotificationPermissionResult.ALLOWED)
        setNotificationAlarm()
    }

    internal fun onAvatarsClicked() {
        trackerScreen.trackFeatureClicked(
            feature = IMainScreenEventsTracker.Feature.AVATARS,
            source = IMainScreenEventsTracker.Source.TOP_BUTTON,
        )
    }

    internal fun onAvatarsSeeAllClicked() {
        trackerScreen.trackFeatureClicked(
            feature = IMainScreenEventsTracker.Feature.AVATARS,
            source = IMainScreenEventsTracker.Source.SEE_ALL,
        )
    }

    internal fun onBabyMakerClicked() {
        trackerScreen.trackFeatureClicked(
            feature = IMainScreenEventsTracker.Feature.BABY_MAKER,
            source = IMainScreenEventsTracker.Source.TOP_BUTTON,
        )
        navigateTo(R.id.action_mainFragment_to_babyMakerOptionsFragment)
    }

    internal fun onBtnBackToTopClicked() {
        trackerScreen.trackBtnBackToTopClicked()
    }

    internal fun onChatClicked() {
        trackerScreen.trackFeatureClicked(
            feature = IMainScreenEventsTracker.Feature.GENERATE,
            source = IMainScreenEventsTracker.Source.TOP_BUTTON,
        )
        navigateTo(R.id.action_mainFragment_to_generationChatFragment)
    }

    internal fun onDebugPanelClicked() {
    }

    internal fun onLogoGeneratorClicked() {
        trackerScreen.trackFeatureClicked(
            feature = IMainScreenEventsTracker.Feature.LOGO_GENERATOR,
            source = IMainScreenEventsTracker.Source.TOP_BUTTON,
        )
        navigateTo(R.id.action_mainFragment_to_logoGeneratorFragment)
    }

    internal fun onPremClicked() {
        trackerScreen.trackBtnPremClicked()
        // A non-trial configuration selects the `PRO_TAP_NON_TRIAL` placement; otherwise the
        // `PRO_TAP` placement is used for the subscription banner.
        val placementId = if (isNonTrialEnabledUseCase()) {
            HtmlDynamicBannerArg.PlacementId.PRO_TAP_NON_TRIAL
        } else {
            HtmlDynamicBannerArg.PlacementId.PRO_TAP
        }
        navigateTo(
            R.id.action_global_to_dynamic_subscription_html,
            HtmlDynamicBannerArg.buildArgs(placementId)
        )
    }

    internal fun onReceiveQuestionnaireResult(result: QuestionnaireResult) {
        viewModelScope.launch {
            // Records the questionnaire as asked for both answers, before any navigation. Only
            // `Yes` opens the questionnaire, passing along the place the result came from.
            setQuestionnaireAsAskedUseCase()
            when (result) {
                is QuestionnaireResult.Yes -> {
                    navigateTo(
                        R.id.action_mainFragment_to_askQuestionnaireFragment,
                        QuestionnaireArgs.buildArgs(result.sourcePlace),
                    )
                }
                QuestionnaireResult.No -> Unit
            }
        }
    }

    internal fun onReceiveWelcomeAvatarsResult(result: WelcomeAvatarsResult) {
        viewModelScope.launch {
            // Marks the welcome dialog as shown whatever the answer. Only `Yes` emits the event
            // that opens the avatars screen.
            welcomeAvatarsMarkAsShownUseCase()
            when (result) {
                WelcomeAvatarsResult.Yes -> {
                    _eventsUi.value = EventUi.OpenAvatarsScreen
                    // Yielding before clearing lets an active main-thread collector see the event
                    // before it is replaced with Nothing. The open-avatars signal reaches only a
                    // collector that is active at that moment.
                    yield()
                    resetEvent()
                }
                WelcomeAvatarsResult.No -> Unit
            }
        }
    }

    fun onRetryLoadContent() {
        // Restarts content loading; `errorCommonUpdateContent` then follows the new status from
        // the same interactor flow.
        contentDataInteractor.startLoadingContent()
    }

    /**
     * Tracks the first scroll to the feed only; later calls do nothing because the flag is never
     * reset.
     */
    internal fun onScrolledToFeed() {
        if (!feedIsViewed) {
            trackerScreen.trackFeaturedViewed()
            feedIsViewed = true
        }
    }

    internal fun onSelfieClicked() {
        trackerScreen.trackFeatureClicked(
            feature = IMainScreenEventsTracker.Feature.SELFIE,
            source = IMainScreenEventsTracker.Source.TOP_BUTTON,
        )
    }

    internal fun onSelfieSeeAllClicked() {
        trackerScreen.trackFeatureClicked(
            feature = IMainScreenEventsTracker.Feature.SELFIE,
            source = IMainScreenEventsTracker.Source.SEE_ALL,
        )
    }

    internal fun onSettingsClicked() {
        navigateTo(R.id.action_mainFragment_to_settingsFragment)
    }

    override fun openAppSettings() {
        navigateOpenDeviceSettings()
    }

    internal fun setNotificationAlarm() {
        viewModelScope.launch {
            // Takes the current premium value once rather than observing it. Premium users get the
            // daily free-generation alarms cancelled, and others get them set.
            val isPremium = premiumInteractor.isPremiumFlow.first()
            if (isPremium) {
                notificationAlarmInteractor.cancelDailyFreeGenerationAlarms()
            } else {
                notificationAlarmInteractor.setDailyFreeGenerationAlarms()
            }
        }
    }

    internal fun showAsQuestionnaireDialog(placeForQuestionnaire: PlaceForQuestionnaire) {
        viewModelScope.launch {
            // Clears the pending event first, so the stored value no longer asks for this dialog
            // once navigation has been requested.
            resetEvent()

            navigateTo(
                R.id.action_mainFragment_to_askQuestionnaireDialogFragment,
                QuestionnaireArgs.buildArgs(placeForQuestionnaire),
            )
        }
    }

    internal fun showWelcomeAvatars() {
        viewModelScope.launch {
            // Same order as the questionnaire dialog: reset the event, then navigate to the
            // welcome-avatars dialog, which reports back through `onReceiveWelcomeAvatarsResult`.
            resetEvent()

            navigateTo(
                R.id.action_mainFragment_to_welcomeAvatarsDialogFragment,
            )
        }
    }
}
