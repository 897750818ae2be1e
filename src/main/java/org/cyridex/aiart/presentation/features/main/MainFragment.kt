/*
 * Hosts the main Compose screen. It passes MainViewModel and the fragment-scoped feed, selfie and
 * avatars view models into MainScreen, and sends UI callbacks either to those models or to the
 * activity-scoped SharedControlViewModel. While the view is resumed, it collects one-shot UI
 * events and feed navigation actions, and turns them into dialogs or shared navigation calls.
 * Results from other screens arrive through parentFragmentManager listeners, each keyed by a
 * FragmentResult key; typed payloads are handed to a view model. setupView installs the
 * notification-permission callback, which runs later when the view model emits NotificationDialog.
 */
package org.cyridex.aiart.presentation.features.main

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.ProResult
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.ImageGenerationResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.models.SelfieImage
import org.cyridex.aiart.models.WelcomeAvatarsResult
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.delegate.NotificationPermissionDelegate
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.global_args.MainScreenArgs
import org.cyridex.aiart.presentation.core.main.MainFragmentStateVM
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.core.navigation.SharedControlViewModel
import org.cyridex.aiart.presentation.core.utils.AppPermissions
import org.cyridex.aiart.presentation.features.avatars.AvatarsViewModel
import org.cyridex.aiart.presentation.features.inspire.feed.FeedViewModel
import org.cyridex.aiart.presentation.features.inspire.item.NavigationUiAction
import org.cyridex.aiart.presentation.features.selfie.SelfieViewModel
import org.cyridex.aiart.presentation.navigation.MainNavigationOwner
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class MainFragment : BaseComposeFragment<MainViewModel>(), MainNavigationOwner, MainFragmentStateVM {

    /**
     * Reads the "args" parcelable with the typed overload on API 33 and later, and with the
     * deprecated overload below that. If the bundle or entry is missing, or reading throws, a
     * default MainScreenArgs is used, so the view model always receives a non-null parameter.
     */
    override val viewModel: MainViewModel by viewModel {
        val args = try {
            arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("args", MainScreenArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<MainScreenArgs>("args")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        parametersOf(args ?: MainScreenArgs())
    }
    /**
     * Activity-scoped, so this is the same instance any other fragment of this activity obtains,
     * unlike the three fragment-scoped models below.
     */
    private val sharedControlViewModel: SharedControlViewModel by activityViewModel()

    /**
     * These three are rendered by MainScreen, and their navigation commands are collected in
     * collectNavigationCommands.
     */
    private val feedViewModel: FeedViewModel by viewModel()
    private val selfieViewModel: SelfieViewModel by viewModel()
    private val avatarsViewModel: AvatarsViewModel by viewModel()

    /**
     * Stays a no-op unless setupView replaces it, which happens only when AppPermissions reports
     * that notification permission can be requested.
     */
    private var notificationCallback: () -> Unit = {}

    @Composable
    override fun SetupScreen(viewModel: MainViewModel) {
        // Arguments are positional, so their order must match MainScreen's parameter list;
        // swapping two lambdas of the same type would still compile but wire the wrong handlers.
        // The selfie "see all", retry and item-click handlers are passed at two separate positions
        // with identical bodies.
        MainScreen(
            viewModel,
            feedViewModel,
            selfieViewModel,
            avatarsViewModel,

            ::onHeaderItemClick,
            viewModel::onDebugPanelClicked,
            viewModel::onPremClicked,
            viewModel::onSettingsClicked,

            {
                // Each "see all" lambda first reports the click to the main view model, then asks
                // the shared controller to navigate.
                viewModel.onAvatarsSeeAllClicked()
                sharedControlViewModel.onOpenAvatarsScreen()
            },
            {
                viewModel.onSelfieSeeAllClicked()
                sharedControlViewModel.onOpenAllSelfiesCategory(it)
            },
            selfieViewModel::retryLoadContent,
            avatarsViewModel::retryLoadContent,
            {
                sharedControlViewModel.onOpenSelectedSelfie(
                    categoryId = it.categoryId,
                    selfieId = it.id
                )
            },

            {
                viewModel.onSelfieSeeAllClicked()
                sharedControlViewModel.onOpenAllSelfiesCategory(it)
            },
            selfieViewModel::retryLoadContent,
            {
                sharedControlViewModel.onOpenSelectedSelfie(
                    categoryId = it.categoryId,
                    selfieId = it.id
                )
            },
            sharedControlViewModel::onOpenAvatarsStyle,

            feedViewModel::onItemPromptClick,
            feedViewModel::onTryThisPromptClicked,

            viewModel::onBtnBackToTopClicked,
            viewModel::onScrolledToFeed
        )
    }

    override fun setupEnterReturnTransitions() {
        // The main screen uses no enter/return transitions
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        // The main screen uses no exit/reenter transitions
    }

    /**
     * Forwards the three child view models to the list-taking overload; setupView calls this once
     * per view setup.
     */
    private fun collectNavigationCommands() {
        collectNavigationCommands(listOf(selfieViewModel, avatarsViewModel, feedViewModel))
    }

    /**
     * AI_LOGOS and AI_BABY only notify the main view model, while AI_FILTERS and AVATARS also
     * request navigation through the shared controller; any other header item is ignored.
     */
    private fun onHeaderItemClick(item: HeaderItem) {
        when (item) {
            HeaderItem.AI_LOGOS -> viewModel.onLogoGeneratorClicked()
            HeaderItem.AI_BABY -> viewModel.onBabyMakerClicked()
            HeaderItem.AI_FILTERS -> {
                viewModel.onSelfieClicked()
                sharedControlViewModel.onOpenAllSelfies()
            }

            HeaderItem.AVATARS -> {
                viewModel.onAvatarsClicked()
                sharedControlViewModel.onOpenAvatarsScreen()
            }

            else -> Unit
        }
    }

    /**
     * Back from the main screen is handed to the view model's navigateAppClose.
     */
    override fun onBackPressed() {
        viewModel.navigateAppClose()
    }

    override fun setupData() {
        super.setupData()

        // repeatOnLifecycle(RESUMED) cancels both collectors whenever the view drops below RESUMED
        // and starts them again on each resume, so events are acted on only while the screen is in
        // front.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Two child launches let both flows be collected concurrently; collect suspends,
                // so a second collect written after the first in one coroutine would never start.
                launch {
                    viewModel.eventsUi.collect {
                        when (it) {
                            EventUi.WelcomeAvatarsDialog -> {
                                showWelcomeAvatarsDialog()
                            }

                            is EventUi.AskQuestionnaireDialog -> {
                                showAskQuestionnaireDialog(it.placeForQuestionnaire)
                            }

                            EventUi.NotificationDialog -> {
                                showNotificationPermissionDialog()
                            }

                            EventUi.OpenAvatarsScreen -> {
                                sharedControlViewModel.onOpenAvatarsScreen()
                            }

                            else -> Unit
                        }
                    }
                }

                launch {
                    // Only NavigateToChatScreen is acted on; its args are passed to the shared
                    // controller's onDoUsePrompt, and other actions are ignored.
                    feedViewModel.navigationActionState.collect {
                        when (it) {
                            is NavigationUiAction.NavigateToChatScreen -> {
                                sharedControlViewModel.onDoUsePrompt(it.args)
                            }

                            else -> Unit
                        }
                    }
                }

            }
        }
    }

    private fun showAskQuestionnaireDialog(placeForQuestionnaire: PlaceForQuestionnaire) {
        viewModel.showAsQuestionnaireDialog(placeForQuestionnaire)
    }

    private fun showNotificationPermissionDialog() {
        // Runs the permission delegate callback, which is a no-op unless setupView installed it.
        // Below API 33 Android has no runtime notification permission, so the alarm is set
        // directly. In both cases the view model is told that the permission prompt was shown.
        notificationCallback()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            viewModel.setNotificationAlarm()
        }
        viewModel.markShowedNotificationPermission()
    }

    private fun showWelcomeAvatarsDialog() {
        viewModel.showWelcomeAvatars()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // Every manual listener below has the same shape. The bundle's "key_status" must equal
        // "result_ok". The payload sits in a nested bundle under "key_data_bundle", stored again
        // under that same key. A payload of the wrong type throws IllegalAccessException. A
        // missing status gives null, and null.equals("result_ok") is false, so the result is
        // ignored; a missing nested bundle also does nothing.
        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.RemoveAds.requestKey,
            this
        ) { _, bundle ->
            val isSuccess = bundle.getString("key_status")
                .equals("result_ok")

            if (isSuccess) {
                bundle.getBundle("key_data_bundle")?.let { resultBundle ->
                    val data = resultBundle.get("key_data_bundle")

                    if (data is RemoveAdsResult) {
                        selfieViewModel.onReceiveRemoveAdsResult(data)
                    } else {
                        throw IllegalAccessException("Wrong data type! ${FragmentResult.Key.RemoveAds.requestKey} $data")
                    }
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.BannerProResult.requestKey,
            this
        ) { _, bundle ->
            val isSuccess = bundle.getString("key_status")
                .equals("result_ok")

            if (isSuccess) {
                bundle.getBundle("key_data_bundle")?.let { resultBundle ->
                    val data = resultBundle.get("key_data_bundle")

                    if (data is ProResult) {
                        // The ProResult payload is only type-checked; none of its content reaches
                        // the selfie view model.
                        selfieViewModel.onReceiveBannerResult()
                    } else {
                        throw IllegalAccessException("Wrong data type! ${FragmentResult.Key.BannerProResult.requestKey} $data")
                    }
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.WelcomeAvatars.requestKey,
            this
        ) { _, bundle ->
            val isSuccess = bundle.getString("key_status")
                .equals("result_ok")

            if (isSuccess) {
                bundle.getBundle("key_data_bundle")?.let { resultBundle ->
                    val data = resultBundle.get("key_data_bundle")

                    if (data is WelcomeAvatarsResult) {
                        viewModel.onReceiveWelcomeAvatarsResult(data)
                    } else {
                        throw IllegalAccessException("Wrong data type! ${FragmentResult.Key.WelcomeAvatars.requestKey} $data")
                    }
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.Questionnaire.requestKey,
            this
        ) { _, bundle ->
            val isSuccess = bundle.getString("key_status")
                .equals("result_ok")

            if (isSuccess) {
                bundle.getBundle("key_data_bundle")?.let { resultBundle ->
                    val data = resultBundle.get("key_data_bundle")

                    if (data is QuestionnaireResult) {
                        viewModel.onReceiveQuestionnaireResult(data)
                    } else {
                        throw IllegalAccessException("Wrong data type! ${FragmentResult.Key.Questionnaire.requestKey} $data")
                    }
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.ImageSelected.requestKey,
            this
        ) { _, bundle ->
            val isSuccess = bundle.getString("key_status")
                .equals("result_ok")

            if (isSuccess) {
                bundle.getBundle("key_data_bundle")?.let { resultBundle ->
                    val data = resultBundle.get("key_data_bundle")

                    if (data is ImageGenerationResult) {
                        // The outer check accepts any ImageGenerationResult, but only three
                        // SelectImageResult cases act. A selfie path goes to cropping through the
                        // selfie model, a remove-objects path goes through the main model, and an
                        // error forwards its errorType. Any other ImageGenerationResult is dropped
                        // silently rather than throwing.
                        when (data) {
                            is SelectImageResult.Success.Selfie -> {
                                selfieViewModel.navigateToCropImage(data.path)
                            }

                            is SelectImageResult.Success.RemoveObjects -> {
                                viewModel.navigateToRemoveObjects(data.path)
                            }

                            is SelectImageResult.Error -> {
                                selfieViewModel.showSelectedImageError(data.errorType)
                            }

                            else -> Unit
                        }
                    } else {
                        throw IllegalAccessException("Wrong data type! ${FragmentResult.Key.ImageSelected.requestKey} $data")
                    }
                }
            }
        }

        // No payload is read here. Leaving the selfie screen only makes the main view model check
        // whether the selfie questionnaire applies.
        setFragmentResultOkListener(
            fragmentResultKey = FragmentResult.Key.LeaveSelfieScreen,
        ) {
            viewModel.checkQuestionnaireForSelfie()
        }

        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.ImageCrop.requestKey,
            this
        ) { _, bundle ->
            val isSuccess = bundle.getString("key_status")
                .equals("result_ok")

            if (isSuccess) {
                bundle.getBundle("key_data_bundle")?.let { resultBundle ->
                    val data = resultBundle.get("key_data_bundle")

                    // Only SelfieImage starts generation; any other ImageGenerationResult is
                    // ignored, and a non-ImageGenerationResult payload throws.
                    if (data is ImageGenerationResult) {
                        when (data) {
                            is SelfieImage -> {
                                // The call is posted to the view's message queue, so it runs after
                                // the current result dispatch returns rather than inside it.
                                // requireView throws if no view exists when the listener fires.
                                // Both navigation action ids come from this fragment's
                                // destinations, for the selfie result screen and the remove-ads
                                // dialog.
                                requireView().post {
                                    selfieViewModel.generateSelfie(
                                        crop = data.image,
                                        original = data.source,
                                        gender = data.type,
                                        actionResult = R.id.action_mainFragment_to_selfieResultFragment,
                                        actionMonetization = R.id.action_mainFragment_to_removeAdsDialogFragment
                                    )
                                }
                            }

                            else -> Unit
                        }
                    } else {
                        throw IllegalAccessException("Wrong data type! ${FragmentResult.Key.ImageCrop.requestKey} $data")
                    }
                }
            }
        }

        // Also payload-free; it asks the selfie view model to try reopening the crop screen.
        setFragmentResultOkListener(
            fragmentResultKey = FragmentResult.Key.ReopenCropScreen,
        ) {
            selfieViewModel.tryToReopenCropScreen()
        }
    }

    override fun setupView() {
        super.setupView()
        // Runs after the base view setup, so navigation collection starts on every view creation,
        // before the notification delegate is installed.
        collectNavigationCommands()

        if (AppPermissions.isAvailableRequestNotificationPermissions()) {
            // setupDelegate returns the callback kept in notificationCallback, built with the
            // rationale and settings alert messages; the view model is passed in as well.
            notificationCallback = NotificationPermissionDelegate()
                .setupDelegate(
                    this,
                    viewModel,
                    AlertMessageUi.RationalNotificationAccess,
                    AlertMessageUi.SettingsNotificationAccess
                )
        }
    }

}
