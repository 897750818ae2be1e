/*
 * Hosts the avatars Compose screen and passes signals between the screen, its AvatarsViewModel,
 * dialog fragment results and the activity-wide SharedControlViewModel. SetupScreen reads a
 * one-shot deep-link Uri and gives what the view model resolves from it to AvatarsScreen.
 * setupView starts the navigation and UI-event collectors and, where the platform allows it, wires
 * up the notification permission flow. The fragment result listeners turn star-rate,
 * questions-rate and questionnaire dialog outcomes into view-model calls. The view model is also a
 * lifecycle observer of the fragment, registered only between onStart and onStop.
 */
package org.cyridex.aiart.presentation.features.avatars

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.delegate.NotificationPermissionDelegate
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.navigation.CrossScreenAction
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.core.navigation.SharedControlViewModel
import org.cyridex.aiart.presentation.core.utils.AppPermissions
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AvatarsFragment : BaseComposeFragment<AvatarsViewModel>() {

    override val viewModel: AvatarsViewModel by viewModel()
    private val sharedViewModel: SharedControlViewModel by activityViewModel()

    /**
     * Starts as a no-op. It is replaced in setupView only when notification permission requests
     * are available, so elsewhere showNotificationPermissionDialog calls it without effect.
     */
    private var notificationCallback: () -> Unit = {}

    @Composable
    override fun SetupScreen(model: AvatarsViewModel) {
        val bundle = arguments?.getParcelable<Uri>("bundle_extras_deeplink_step")
        // Arguments are cleared right after the read, so any later SetupScreen call finds no Uri
        // and passes null to resolveDeepLink instead of applying the same deep link again.
        arguments = null
        // The value resolved from the deep link is handed to AvatarsScreen as its onStart
        // argument.
        val onStart = model.resolveDeepLink(bundle)

        AvatarsScreen(
            model,
            ::showNotificationPermissionDialog,
            onStart,
        )
    }

    /**
     * Enter, return, exit and reenter transitions are overridden as no-ops.
     */
    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(actionId: Int) = Unit

    override fun setupView() {
        super.setupView()

        collectNavigationCommands()
        collectUiEvents()

        // The notification delegate is set up only when this check passes, so notificationCallback
        // stays the no-op otherwise.
        if (AppPermissions.isAvailableRequestNotificationPermissions()) {
            notificationCallback = NotificationPermissionDelegate().setupDelegate(
                fragment = this,
                viewModel = viewModel,
                alertMessageUiForDontAllow = AlertMessageUi.RationalNotificationAccess,
                alertMessageUiForNeverAllow = AlertMessageUi.SettingsNotificationAccess,
            )
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // Handles the max-stars result. It acts only on status "result_ok" and a nested bundle
        // whose "key_data_bundle" entry is an Int. A missing nested bundle is skipped silently,
        // while a non-Int value throws. The order is: alarm, star count, then mark questions rate
        // as shown.
        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.AvatarStarsRateMaxStars.requestKey,
            this
        ) { _, bundle ->
            val result = bundle.getString("key_status")

            if (result == "result_ok") {
                val dataBundle = bundle.getBundle("key_data_bundle")

                dataBundle?.let {
                    val countAllStars = when (val value =
                        it.get("key_data_bundle")) {
                        is Int -> value

                        else -> throw IllegalAccessException(
                            "Wrong data type! ${FragmentResult.Key.AvatarStarsRateMaxStars.requestKey} $value"
                        )
                    }
                    viewModel.setMoreAvatarsNotificationAlarm()
                    setCountAvatarStarsRate(countAllStars)
                    markAvatarQuestionsRateAsShown()
                }
            }
        }

        // On cancel the sentinel VALUE_FOR_CLOSED_DIALOG (-1) is stored as the star count in place
        // of a real rating.
        setFragmentResultOkListener(FragmentResult.Key.AvatarStarsRateCancel) {
            setCountAvatarStarsRate(VALUE_FOR_CLOSED_DIALOG)
            markAvatarQuestionsRateAsShown()
        }

        setFragmentResultOkListener(FragmentResult.Key.AvatarQuestionsRateSuccess) {
            markAvatarQuestionsRateAsShown()
        }

        setFragmentResultOkListener(FragmentResult.Key.AvatarQuestionsRateCancel) {
            markAvatarQuestionsRateAsShown()
        }

        // The not-enough-stars path stores the count and then opens the questions-rate dialog. It
        // does not mark the questions rate as shown here, because that happens through the success
        // or cancel listeners above.
        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.AvatarStarsRateNotEnoughStars.requestKey,
            this
        ) { _, bundle ->
            val result = bundle.getString("key_status")

            if (result == "result_ok") {
                val dataBundle = bundle.getBundle("key_data_bundle")

                dataBundle?.let {
                    val countAllStars = when (val value =
                        it.get("key_data_bundle")) {
                        is Int -> value

                        else -> throw IllegalAccessException(
                            "Wrong data type! ${FragmentResult.Key.AvatarStarsRateNotEnoughStars.requestKey} $value"
                        )
                    }
                    setCountAvatarStarsRate(countAllStars)
                    showQuestionsRateDialog()
                }
            }
        }

        // Only "result_ok" is handled. Other statuses and a missing nested bundle are ignored, and
        // a payload that is not a QuestionnaireResult throws.
        parentFragmentManager.setFragmentResultListener(
            FragmentResult.Key.Questionnaire.requestKey,
            this
        ) { _, bundle ->
            val result = bundle.getString("key_status")

            when (result) {
                "result_ok" -> {
                    val parametersBundle =
                        bundle.getBundle("key_data_bundle")

                    parametersBundle?.let {
                        val requestValue =
                            it.get("key_data_bundle")

                        when (requestValue) {
                            is QuestionnaireResult -> {
                                viewModel.onReceiveQuestionnaireResult(requestValue)
                            }

                            else -> throw IllegalAccessException(
                                "Wrong data type! ${FragmentResult.Key.Questionnaire.requestKey} $requestValue"
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }

    private fun collectNavigationCommands() {
        // Passes an empty list to the base collector.
        collectNavigationCommands(emptyList())
    }

    private fun collectUiEvents() {
        // The block is bound to the view lifecycle and runs only while RESUMED. It is cancelled on
        // pause and started again on each resume, so events emitted while paused are collected
        // only if the flows still provide them then.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Two child coroutines let the UI events and the cross-screen actions be collected
                // at the same time. A single sequential collect would block the second one.
                launch {
                    viewModel.eventsUi.collect { eventUi ->
                        when (eventUi) {
                            is EventUi.AskQuestionnaireDialog -> {
                                showAskQuestionnaireDialog(eventUi.placeForQuestionnaire)
                            }

                            is EventUi.RateStarsDialog -> {
                                showRateStarsDialog()
                            }

                            is EventUi.RateQuestionsDialog -> {
                                showQuestionsRateDialog()
                            }

                            // Nothing is a no-op event and opens no dialog.
                            EventUi.Nothing -> {}
                        }
                    }
                }
                launch {
                    sharedViewModel.crossScreenAction.collect { action ->
                        when (action) {
                            is CrossScreenAction.OpenSelectedAvatarsStyle -> {
                                // A style picked on the main screen is forwarded together with the
                                // navigation action id that leads to the example images screen.
                                viewModel.onItemExampleClickFromMainScreen(
                                    exampleId = action.exampleId,
                                    actionId = R.id.action_avatarsFragment_to_avatarsExampleImagesFragment,
                                )
                            }

                            else -> Unit
                        }
                        // resetAction runs after every received action, whether it was handled or
                        // fell into the else branch.
                        sharedViewModel.resetAction()
                    }
                }
            }
        }
    }

    private fun markAvatarQuestionsRateAsShown() {
        viewModel.markAvatarQuestionsRateAsShown()
    }

    private fun setCountAvatarStarsRate(countAllStars: Int) {
        viewModel.setCountAvatarStarsRate(countAllStars)
    }

    private fun showAskQuestionnaireDialog(
        placeForQuestionnaire: PlaceForQuestionnaire,
    ) {
        viewModel.showAsQuestionnaireDialog(
            placeForQuestionnaire = placeForQuestionnaire,
        )
    }

    private fun showNotificationPermissionDialog(isComing: Boolean) {
        // The permission flow and the view-model update run only when isComing is true.
        if (isComing) {
            notificationCallback()
            viewModel.updateNeedShowNotificationsPermission()
        }
    }

    private fun showQuestionsRateDialog() {
        viewModel.navigateToCustomAvatarQuestionsRateDialog()
    }

    private fun showRateStarsDialog() {
        viewModel.navigateToCustomAvatarStarsRateDialog()
    }

    override fun onResume() {
        super.onResume()
        // The avatar pack count for the questionnaire is checked again on every resume, not only
        // on first display.
        viewModel.checkAvatarPacksCountForQuestionnaire()
    }

    override fun onStart() {
        super.onStart()
        // The view model observes the fragment lifecycle only from onStart onward.
        lifecycle.addObserver(viewModel)
    }

    override fun onStop() {
        // The observer is removed before super.onStop, so it is detached by the time the stop
        // completes.
        lifecycle.removeObserver(viewModel)
        super.onStop()
    }

    companion object {
        /**
         * Passed as the star count when the stars dialog is cancelled, in place of a real rating.
         */
        private const val VALUE_FOR_CLOSED_DIALOG = -1
    }
}
