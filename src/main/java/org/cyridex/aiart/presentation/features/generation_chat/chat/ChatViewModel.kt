/*
 * Runs a chat generation screen built from three sub-view-models, which it links to each other on
 * creation and unlinks when cleared. Optional arguments seed the panel and messages right after
 * linking. Each Success state from the generation executor is checked against a total generation
 * count threshold and a stored asked flag, and only when both allow it is a dialog request
 * published on eventsUi. The UI then calls showAsQuestionnaireDialog to navigate, and later
 * reports the answer through onReceiveQuestionnaireResult.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.presentation.features.generation_chat.R as AppResourceIds
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatGenerationViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatMessagesViewModel
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatPanelViewModel
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalChatGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IIsQuestionnaireWasAskedUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.ISetQuestionnaireWasAskedUseCase
import unnamed.GenerationChatArg

class ChatViewModel(
    arg: GenerationChatArg?,

    val vmGeneration: ChatGenerationViewModel,
    val vmMessages: ChatMessagesViewModel,
    val vmPanel: ChatPanelViewModel,

    private val setQuestionnaireAsAskedUseCase: ISetQuestionnaireWasAskedUseCase,
    private val getTotalChatGenerationCountUseCase: IGetTotalChatGenerationCountUseCase,
    private val isQuestionnaireWasAskedUseCase: IIsQuestionnaireWasAskedUseCase,

    ) : BaseViewModel() {

    /**
     * Starts as Nothing, and as a StateFlow keeps the latest event, so a pending dialog request is
     * replayed to new collectors until resetEvent clears it.
     */
    private val _eventsUi = MutableStateFlow<EventUI>(EventUI.Nothing)
    val eventsUi: StateFlow<EventUI> = _eventsUi.asStateFlow()

    init {
        // The links are set before the arg handlers below run, so those calls already see them.
        vmGeneration.panel = vmPanel
        vmMessages.panel = vmPanel
        vmPanel.generation = vmGeneration
        vmPanel.messages = vmMessages

        // A null arg leaves every sub-view-model in its default state; each non-null field is
        // forwarded on its own.
        if (arg != null) {
            arg.insertPrompt?.let {
                vmPanel.onReceiveInsertPrompt(it)
            }
            arg.inputPrompt?.let {
                vmPanel.onUpdatePositiveInputPrompt(it)
            }
            arg.inputImage?.let {
                vmPanel.onReceiveImage(it)
            }
            arg.favoriteId?.let { favoriteId ->
                vmMessages.onReceiveMessageFavoriteId(favoriteId.toLong())
            }
        }

        // Collection lasts as long as viewModelScope and is cancelled with it.
        viewModelScope.launch {
            vmGeneration.generationExecutorInteractor.state
                .collect { state ->
                    when (state) {
                        IChatGenerationExecutorInteractor.State.Success -> {
                            // first() reads one current count instead of observing further
                            // changes.
                            val chatGenerationCount =
                                getTotalChatGenerationCountUseCase().first()
                            // With a threshold of 3, counts 0 to 2 stop here and count 3 goes on;
                            // return@collect skips only this emission, and collection continues.
                            if (chatGenerationCount < getTotalChatGenerationCountUseCase.chatGenerationCountBeforeQuestionnaire) {
                                return@collect
                            }

                            val isQuestionnaireWasAsked = isQuestionnaireWasAskedUseCase()
                            if (isQuestionnaireWasAsked) {
                                return@collect
                            }

                            // Since StateFlow drops values equal to the current one, an identical
                            // request is not re-delivered until resetEvent sets Nothing.
                            _eventsUi.emit(
                                EventUI.AskQuestionnaireDialog(
                                    placeForQuestionnaire = PlaceForQuestionnaire.GENERATION,
                                )
                            )
                        }

                        else -> Unit
                    }
                }
        }
    }

    /**
     * Clears the mutual references made in init so the sub-view-models stop pointing at each other
     * once the screen is gone.
     */
    override fun onCleared() {
        super.onCleared()

        vmGeneration.panel = null
        vmMessages.panel = null
        vmPanel.generation = null
        vmPanel.messages = null
    }

    /**
     * Setting Nothing consumes the request, so a later identical request counts as a new value.
     */
    private suspend fun resetEvent() {
        _eventsUi.emit(EventUI.Nothing)
    }

    internal fun onReceiveQuestionnaireResult(result: QuestionnaireResult) {
        viewModelScope.launch {
            // The questionnaire is recorded as asked whatever the answer; Yes then opens the
            // questionnaire with its source place, and No does nothing more.
            setQuestionnaireAsAskedUseCase()

            when (result) {
                is QuestionnaireResult.Yes -> navigateTo(
                    action = AppResourceIds.id.action_generationChatFragment_to_questionnaireFragment,
                    args = QuestionnaireArgs.buildArgs(
                        sourcePlace = result.sourcePlace,
                    ),
                )

                QuestionnaireResult.No -> Unit
            }
        }
    }

    internal fun showAsQuestionnaireDialog(placeForQuestionnaire: PlaceForQuestionnaire) {
        viewModelScope.launch {
            // The event is reset before navigating, so the request is acted on once.
            resetEvent()

            navigateTo(
                action = AppResourceIds.id.action_generationChatFragment_to_askQuestionnaireDialogFragment,
                args = QuestionnaireArgs.buildArgs(
                    sourcePlace = placeForQuestionnaire,
                ),
            )
        }
    }
}
