/*
 * Hosts the generation chat screen and connects everything it receives from outside to
 * ChatViewModel and its three child view models. Arguments build the view model. Child navigation
 * commands and screen events are collected while the view is at least STARTED. A prompt passed
 * from another screen through the activity-scoped SharedControlViewModel is inserted into the
 * panel. Each fragment result key is routed to the view model that owns that part of the screen.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.GenerateInputPrompt
import org.cyridex.aiart.models.GenerationImage
import org.cyridex.aiart.models.GenerationTypePrompt
import org.cyridex.aiart.models.ImageGenerationResult
import org.cyridex.aiart.models.ImageToTextResult
import org.cyridex.aiart.models.LimitResult
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.models.SelectImageResult
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkDataListener
import org.cyridex.aiart.presentation.core.global_args.InputPromptArgs
import org.cyridex.aiart.presentation.core.navigation.CrossScreenAction
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.core.navigation.SharedControlViewModel
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.GenerationChatArg

/**
 * Chat screen: prompt, style and image panel, the generation with its progress and the message list.
 * The three child view models come with ChatViewModel; their navigation commands are collected here.
 */
class GenerationChatFragment : BaseComposeFragment<ChatViewModel>() {

    override val viewModel: ChatViewModel by viewModel {
        // A missing "args" entry opens an empty chat.
        val arg: GenerationChatArg? = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("args", GenerationChatArg::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("args")
            }
        }
        // The argument may be null; parametersOf hands it as it is to the ChatViewModel
        // constructor.
        parametersOf(arg)
    }

    /**
     * Scoped to the activity, so this instance is shared with every fragment of that activity.
     */
    private val sharedControlViewModel: SharedControlViewModel by activityViewModel()

    @Composable
    override fun SetupScreen(viewModel: ChatViewModel) {
        // The screen receives the three child view models directly; ChatViewModel itself only
        // supplies them.
        GenerationChatScreen(
            vmGenerate = viewModel.vmGeneration,
            vmMessages = viewModel.vmMessages,
            vmPanel = viewModel.vmPanel,
        )
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    /**
     * The same transition is set for every actionId.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()
        // The three child view models issue navigation commands of their own, so they are passed
        // to collectNavigationCommands here.
        collectNavigationCommands(
            listOf(viewModel.vmGeneration, viewModel.vmMessages, viewModel.vmPanel),
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // restarts it on return, so events are handled only while the screen is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventsUi.collect { event ->
                    when (event) {
                        // Nothing needs no action; a questionnaire request goes back to the view
                        // model, which shows the dialog for its place.
                        EventUI.Nothing -> Unit
                        is EventUI.AskQuestionnaireDialog -> viewModel.showAsQuestionnaireDialog(event.placeForQuestionnaire)
                    }
                }
            }
        }
        // A prompt handed over with the Generate tab (MainActivity opens the tab for UseThisPrompt).
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Action types other than UseThisPrompt are ignored here and are not reset.
                sharedControlViewModel.crossScreenAction.collect { action ->
                    if (action is CrossScreenAction.UseThisPrompt) {
                        viewModel.vmPanel.onReceiveInsertPrompt(action.args)
                        // The action is reset right after the prompt is inserted, so it is applied
                        // once.
                        sharedControlViewModel.resetAction()
                    }
                }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // A picked image goes through the crop screen first; the cropped image comes back as ImageCrop.
        setFragmentResultOkDataListener<ImageGenerationResult>(FragmentResult.Key.ImageSelected) { result ->
            when (result) {
                is SelectImageResult.Success -> viewModel.vmPanel.navigateToCropImage(result.path)
                is SelectImageResult.Error -> viewModel.vmPanel.showSelectedImageError(result.errorType)
                else -> Unit
            }
        }
        // Only a GenerationImage reaches the panel; any other ImageGenerationResult type is
        // dropped.
        setFragmentResultOkDataListener<ImageGenerationResult>(FragmentResult.Key.ImageCrop) { result ->
            (result as? GenerationImage)?.let { viewModel.vmPanel.onReceiveImage(it) }
        }
        // Mask options from the image editor are handed to the panel.
        setFragmentResultOkDataListener<ImageMaskOptions>(FragmentResult.Key.ImageEditor) { options ->
            viewModel.vmPanel.onUpdateImageMaskOptions(options)
        }
        setFragmentResultOkDataListener<ImageToTextResult>(FragmentResult.Key.ImageToText) { result ->
            when (result) {
                is ImageToTextResult.Success -> {
                    // The recognised text becomes a plain user prompt with no tag pack, and then
                    // the panel is told that image-to-text has finished.
                    viewModel.vmPanel.onUpdatePositiveInputPrompt(
                        GenerateInputPrompt(tagPackId = null, userPrompt = result.prompt),
                    )
                    viewModel.vmPanel.onImageToTextCompleted()
                }

                // An error shows the generic alert through the panel; a cancel changes nothing.
                ImageToTextResult.Error -> viewModel.vmPanel.showAlertMessageDialog(AlertMessageUi.SomeError)
                ImageToTextResult.Cancel -> Unit
            }
        }
        // A result without a prompt is ignored; otherwise promptType decides whether the positive
        // or the negative prompt is updated.
        setFragmentResultOkDataListener<InputPromptArgs>(FragmentResult.Key.InputPrompt) { args ->
            val inputPrompt = args.generateInputPrompt ?: return@setFragmentResultOkDataListener
            when (args.promptType) {
                GenerationTypePrompt.POSITIVE -> viewModel.vmPanel.onUpdatePositiveInputPrompt(inputPrompt)
                GenerationTypePrompt.NEGATIVE -> viewModel.vmPanel.onUpdateNegativeInputPrompt(inputPrompt)
            }
        }
        // A message id from the reuse-options screen goes to the message list view model.
        setFragmentResultOkDataListener<Long>(FragmentResult.Key.ReuseOptions) { messageId ->
            viewModel.vmMessages.onReceiveRequestMessageId(messageId)
        }
        // The limit banner's and the remove-ads dialog's results go to vmGeneration, while the
        // questionnaire result goes to ChatViewModel, which also shows the questionnaire dialog.
        setFragmentResultOkDataListener<LimitResult>(FragmentResult.Key.BannerLimitResult) { result ->
            viewModel.vmGeneration.onReceiveBannerLimitResult(result)
        }
        setFragmentResultOkDataListener<RemoveAdsResult>(FragmentResult.Key.RemoveAds) { result ->
            viewModel.vmGeneration.onReceiveRemoveAdsResult(result)
        }
        setFragmentResultOkDataListener<QuestionnaireResult>(FragmentResult.Key.Questionnaire) { result ->
            viewModel.onReceiveQuestionnaireResult(result)
        }
    }
}
