/*
 * Backs the main activity: it exposes setup, system-bar and force-update state as read-only
 * StateFlows and turns images, shared text, deep links and menu actions into navigation commands.
 * The init block starts four coroutines in viewModelScope: three collect the mandatory-events and
 * screen-navigation flows, and one compares the build version with the minimum supported version.
 * Incoming image, text and deep-link requests are handled in their own coroutines. When they
 * arrive during activity creation, they first wait until the main screen is reported, so the
 * navigation lands on the right back stack. Analytics and session work are passed straight to the
 * injected interactors and trackers.
 */
package org.cyridex.aiart.app.view.activity.main

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import deeplink.DeepLinkManager
import deeplink.DeepLinkType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IMainScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.app.R
import org.cyridex.aiart.app.navigation.ScreenName
import org.cyridex.aiart.app.navigation.toScreenName
import org.cyridex.aiart.app.providers.INotificationProvider
import org.cyridex.aiart.app.utils.logger.INavigationRemoteLogger
import org.cyridex.aiart.interactors.interactors.IAppSessionInteractor
import org.cyridex.aiart.interactors.interactors.IGdprInteractor
import org.cyridex.aiart.interactors.interactors.IMainTabActionInteractor
import org.cyridex.aiart.interactors.interactors.IMandatoryEventsInteractor
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.RequestedSystemBarsStyle
import org.cyridex.aiart.interactors.navigation.SystemBarStyle
import org.cyridex.aiart.interactors.navigation.SystemBarsStyle
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.GenerationType
import org.cyridex.aiart.models.GenerationTypePrompt
import org.cyridex.aiart.models.ImageCropType
import org.cyridex.aiart.presentation.common_ads.themify.viewmodel.AdsThemifyBannerViewModel
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.ImageCropArgs
import org.cyridex.aiart.presentation.core.global_args.InputPromptArgs
import org.cyridex.aiart.usecases.cases.IGetMinSupportedVersionUseCase
import org.cyridex.aiart.usecases.cases.image.ICopyImageFromUriUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import timber.log.Timber

/**
 * The flows below are built by property initializers, which run before init in declaration order,
 * so each collector started in init already finds its target flow and the light-screen set in
 * place.
 */
internal class MainActivityViewModel(
    val adsBannerViewModel: AdsThemifyBannerViewModel,
    private val notificationProvider: INotificationProvider,
    internal val mandatoryEventsInteractor: IMandatoryEventsInteractor,
    private val mainTabActionInteractor: IMainTabActionInteractor,
    private val notificationAlarmInteractor: INotificationAlarmInteractor,
    private val appSessionInteractor: IAppSessionInteractor,
    private val gdprInteractor: IGdprInteractor,
    private val copyImageFromUriUseCase: ICopyImageFromUriUseCase,
    private val trackerScreenNavigation: IScreenNavigationTracker,
    private val notificationEventsTracker: INotificationEventsTracker,
    private val navigationRemoteLogger: INavigationRemoteLogger,
    private val trackerMainScreen: IMainScreenEventsTracker,
    private val deepLinkManager: DeepLinkManager,
    private val getMinSupportedVersionUseCase: IGetMinSupportedVersionUseCase,
    private val isNonTrialEnabledUseCase: IIsNonTrialEnabledUseCase,
) : BaseViewModel() {

    /**
     * This is internal and mutable so that code in the same module, such as the setup collector
     * given this view model, can write it. The activity only reads isAppSetupFinished.
     */
    internal val _isAppSetupFinished = MutableStateFlow(false)
    internal val isAppSetupFinished = _isAppSetupFinished.asStateFlow()

    /**
     * It starts from the default SystemBarsStyle until the first combined screen state arrives.
     */
    private val _systemBarsStyle = MutableStateFlow(SystemBarsStyle())
    val systemBarsStyle = _systemBarsStyle.asStateFlow()

    private val _isForceUpdateRequired = MutableStateFlow(false)
    val isForceUpdateRequired = _isForceUpdateRequired.asStateFlow()

    /**
     * These screens get light bars with a transparent navigation bar when they do not request a
     * style of their own. Every other screen defaults to dark.
     */
    private val lightSystemBarsScreens = setOf(
        ScreenName.ONBOARDING,
        ScreenName.DYNAMIC_SUBSCRIPTION,
        ScreenName.HTML_DYNAMIC_SUBSCRIPTION,
    )

    /**
     * The order only sets launch order; each call starts an independent coroutine and returns at
     * once.
     */
    init {
        collectAppSetupFinished()
        collectMandatoryEvents()
        collectScreenStates()
        checkMinSupportedVersionToTriggerForceUpdate()
    }

    /**
     * The flag is true only when the min version is strictly greater, e.g. min 400 gives 375 <
     * 400, which is true, while min 375 gives false. It is emitted once per view model.
     */
    private fun checkMinSupportedVersionToTriggerForceUpdate() {
        viewModelScope.launch {
            val currentAppBuildVersion = 375
            val minSupportedVersion: Int = getMinSupportedVersionUseCase().toInt()
            Timber.tag("ForceUpdate").d("Current app version: $currentAppBuildVersion")
            Timber.tag("ForceUpdate").d("Min supported version: $minSupportedVersion")

            val shouldForceUpdate = currentAppBuildVersion < minSupportedVersion

            _isForceUpdateRequired.emit(shouldForceUpdate)
        }
    }

    /**
     * Flow for navigation between main timeline and onboarding
     */
    private fun collectAppSetupFinished() {
        // Each emitted value goes to a collector that holds a reference to this view model.
        viewModelScope.launch {
            // Onboarding opens once setup has finished and onboarding is not completed yet.
            mandatoryEventsInteractor.isAppSetupFinished.collect(AppSetupFinishedCollector(this@MainActivityViewModel))
        }
    }

    /**
     * Flow for mandatory events
     */
    private fun collectMandatoryEvents() {
        // The events collector also gets this view model, so it can act on it for each event.
        viewModelScope.launch {
            mandatoryEventsInteractor.events.collect(MandatoryEventsCollector(this@MainActivityViewModel))
        }
    }

    /**
     * Combined flow from screen states and requested style
     */
    private fun collectScreenStates() {
        // combine emits only after both tracker flows have produced a value, then again whenever
        // either changes. Each combined result goes to an updater bound to this view model.
        viewModelScope.launch {
            combine(
                trackerScreenNavigation.nowScreenFlow,
                trackerScreenNavigation.nowScreenSystemBarsRequestedStyleFlow,
                ScreenStatesCombiner(),
            ).collect(ScreenStatesUpdater(this@MainActivityViewModel))
        }
    }

    /**
     * An explicit request always wins over the screen default. With no request, ONBOARDING gives
     * LIGHT status and navigation bars with a transparent navigation bar, and any screen outside
     * the set gives DARK bars that are not transparent.
     */
    internal suspend fun doUpdateStatusBarState(states: ScreenStates) {
        _systemBarsStyle.value = when (val requestedSystemBarsStyle = states.requestedSystemBarsStyle) {
            null -> states.screenName.run {
                val newStyle = when {
                    this in lightSystemBarsScreens -> SystemBarStyle.LIGHT
                    else -> SystemBarStyle.DARK
                }
                SystemBarsStyle(
                    newStyle,
                    newStyle,
                    isTransparentNavigationBar = newStyle == SystemBarStyle.LIGHT,
                )
            }

            else -> SystemBarsStyle(
                requestedSystemBarsStyle.statusBar,
                requestedSystemBarsStyle.navigationBar,
                requestedSystemBarsStyle.isTransparentNavigationBar,
            )
        }
    }

    /**
     * The GDPR screen is marked as looked before navigating. The non-trial check only decides
     * which placement the subscription screen receives.
     */
    internal fun navigateToOnboarding() {
        gdprInteractor.setGdprScreenWasLooked()
        val placementId = if (isNonTrialEnabledUseCase())
            HtmlDynamicBannerArg.PlacementId.ONBOARDING_NON_TRIAL
        else
            HtmlDynamicBannerArg.PlacementId.ONBOARDING

        navigateTo(
            action = R.id.action_to_html_subscription_fragment,
            args = HtmlDynamicBannerArg.buildArgs(placementId),
        )
    }

    /**
     * Only a false result from getAndSetMainScreenShown triggers the event. Once that call has
     * recorded the flag, later calls return without tracking.
     */
    internal suspend fun trackFirstMainScreenShown() {
        val isMainScreenShown = mandatoryEventsInteractor.getAndSetMainScreenShown()
        if (!isMainScreenShown) {
            trackerMainScreen.trackMainScreenShown()
        }
    }

    /**
     * It sleeps DELAY_FOR_RECEIVERS milliseconds, then suspends until nowScreenFlow yields a
     * screen that matches the predicate. Callers therefore stay suspended for as long as no such
     * screen appears.
     */
    private suspend fun waitMainScreenDefaultInstalled() {
        delay(DELAY_FOR_RECEIVERS)

        // wait main screen installed to process image / text / deeplink
        trackerScreenNavigation.nowScreenFlow.first(MainScreenDefaultInstalledPredicate())
    }

    fun cancelNotifications() {
        notificationProvider.cancelNotifications()
    }

    /**
     * One open event is tracked per completed task, e.g. three tasks give three events, and only
     * then are those same tasks marked as sent. An empty list tracks nothing but is still passed
     * to the marking call.
     */
    fun checkResumeAppAfterNotifications() {
        viewModelScope.launch {
            val completedTasks = notificationAlarmInteractor.getCompletedTasksForAnalytics().also {
                repeat(it.size) {
                    notificationEventsTracker.trackNotificationOpenAfterLocal()
                }
            }
            notificationAlarmInteractor.markTasksAsSentToAnalytics(completedTasks)
        }
    }

    /**
     * This mirrors navigateToOnboarding's placement choice, with the ad-banner placements and
     * without the GDPR step.
     */
    fun navigateToSubscriptionBanner() {
        val placementId = if (isNonTrialEnabledUseCase())
            HtmlDynamicBannerArg.PlacementId.AD_BANNER_NON_TRIAL
        else
            HtmlDynamicBannerArg.PlacementId.AD_BANNER

        navigateTo(
            action = R.id.action_to_html_subscription_fragment,
            args = HtmlDynamicBannerArg.buildArgs(placementId),
        )
    }

    /**
     * A new session starts only when there is no saved state, i.e. not after recreation. The
     * authorization token is refreshed on every call.
     */
    fun onCreate(hasState: Boolean) {
        appSessionInteractor.also {
            if (!hasState) it.doLaunchNewSession()
        }
        mandatoryEventsInteractor.updateAuthorizationToken()
    }

    /**
     * A null destination is ignored, so nothing is tracked for it.
     */
    fun onDestinationChanged(destination: NavDestination?) {
        destination?.let { trackerScreenNavigation.trackScreen(destination.toScreenName()) }
    }

    /**
     * Nothing happens until onboarding is completed. If the copy use case returns null, no
     * navigation follows. Otherwise the copied file's absolute path opens the crop screen with the
     * generation destination.
     */
    fun onHandleImage(uri: Uri, fromCreate: Boolean) {
        viewModelScope.launch {
            if (!mandatoryEventsInteractor.isOnboardingCompleted()) return@launch

            if (fromCreate) waitMainScreenDefaultInstalled()
            copyImageFromUriUseCase(uri)?.let { copiedImageFile ->
                val path = copiedImageFile.absolutePath

                navigateTo(
                    action = R.id.action_global_image_crop_fragment,
                    args = ImageCropArgs.buildArgs(
                        imageCropType = ImageCropType.Generation,
                        imagePath = path,
                        destination = ImageCropArgs.Destination.GENERATION,
                    )
                )
            }
        }
    }

    /**
     * As with images, text is dropped before onboarding completes. The text becomes the prompt's
     * content, with null as its first GenerateInputPrompt argument, for a positive text-to-text
     * prompt.
     */
    fun onHandleText(text: String, fromCreate: Boolean) {
        viewModelScope.launch {
            if (!mandatoryEventsInteractor.isOnboardingCompleted()) return@launch

            if (fromCreate) waitMainScreenDefaultInstalled()

            val args = InputPromptArgs.buildArgs(
                promptType = GenerationTypePrompt.POSITIVE,
                generationType = GenerationType.TEXT_TO_TEXT,
                generateInputPrompt = GenerateInputPrompt(null, text),
                destination = InputPromptArgs.Destination.GENERATION,
            )
            navigateTo(action = R.id.action_to_chat_prompt, args = args)
        }
    }

    fun onNavigationCommandsException(exception: IllegalArgumentException) {
        navigationRemoteLogger.logError(exception)
    }

    fun onOpenAvatars() {
        mainTabActionInteractor.actionOpenAvatars()
    }

    fun onOpenGenerate() {
        mainTabActionInteractor.actionOpenGeneration()
    }

    /**
     * Only the first path segment selects the type, e.g. a path of /avatars/step gives "avatars"
     * and AVATARS. An empty path gives null, which maps to UNKNOWN.
     */
    fun resolveDeepLink(uri: Uri, fromCreate: Boolean) {
        viewModelScope.launch {
            val type = when (uri.pathSegments.firstOrNull()) {
                "main" -> DeepLinkType.MAIN
                "generate" -> DeepLinkType.CHAT_GENERATION
                "avatars" -> DeepLinkType.AVATARS
                "ai_baby" -> DeepLinkType.AI_BABY
                "selfie" -> DeepLinkType.SELFIE
                else -> DeepLinkType.UNKNOWN
            }

            // The wait also happens for UNKNOWN links, even though they lead nowhere afterwards.
            if (fromCreate) waitMainScreenDefaultInstalled()

            // Each known type records the target screen with the tracker before navigating, so
            // tracking does not depend on the later destination-change callback.
            when (type) {
                DeepLinkType.MAIN -> {
                    trackerScreenNavigation.trackScreen(ScreenName.MAIN)
                    navigateTo(action = R.id.action_global_main_fragment)
                }

                DeepLinkType.CHAT_GENERATION -> {
                    trackerScreenNavigation.trackScreen(ScreenName.GENERATION_CHAT)
                    navigateTo(action = R.id.action_global_no_overlap_chat_generation)
                }

                DeepLinkType.AVATARS -> {
                    // The whole deep-link Uri is passed on under this key, so the avatar flow can
                    // read any further path segments itself.
                    val args = Bundle().apply {
                        putParcelable("bundle_extras_deeplink_step", uri)
                    }
                    trackerScreenNavigation.trackScreen(ScreenName.AVATARS)
                    navigateTo(action = R.id.action_global_avatar_selection, args = args)
                }

                DeepLinkType.AI_BABY -> {
                    trackerScreenNavigation.trackScreen(ScreenName.BABY_MAKER_OPTIONS)
                    navigateTo(action = R.id.action_global_baby_maker_options)
                }

                DeepLinkType.SELFIE -> {
                    trackerScreenNavigation.trackScreen(ScreenName.SELFIE)
                    navigateTo(action = R.id.action_global_preview_selfie)
                }

                // Unknown links are consumed silently.
                DeepLinkType.UNKNOWN -> Unit
            }
        }
    }

    /**
     * This pairs the current screen with the style it explicitly requested, if any. A null style
     * makes doUpdateStatusBarState fall back to the light-screen set.
     */
    data class ScreenStates(
        val screenName: ScreenName,
        val requestedSystemBarsStyle: RequestedSystemBarsStyle?,
    )

    companion object {
        private const val DELAY_FOR_UI_TRANSACTION = 1000L
        /**
         * This is the pause, in milliseconds, that waitMainScreenDefaultInstalled takes before it
         * starts watching the screen flow.
         */
        private const val DELAY_FOR_RECEIVERS = 120L
    }
}
