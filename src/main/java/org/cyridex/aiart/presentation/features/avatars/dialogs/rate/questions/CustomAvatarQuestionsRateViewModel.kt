/*
 * Drives an avatar feedback dialog in two steps: a list of reasons loaded from a resource array,
 * then an optional free-text step that is shown only when the selected reason is OTHER. The UI
 * observes three state flows: the reasons, the comment text and the current screen. It calls
 * updateQuestion, onTextChanged and nextScreen to change them. nextScreen picks the following
 * screen from the current one and the selected reason, and sends one analytics event before moving
 * to EMPTY.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.cyridex.aiart.analytics.trackers.special.IRateReviewCustomEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IRateReviewCustomEventsTracker.AvatarUnhappyReason
import org.cyridex.aiart.interactors.interactors.IRateAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.IResourcesInteractor
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.usecases.cases.avatars.abtest_flux.IGetAvatarsTestGroupNameUseCase

//
// Dialog need to ask custom questions based on review/rate
//
// Avatars Custom
// 1) first screen ask questions
// 2) second screen is optional and available only if user checked 'other' option
// 3) clicking continue button and close
//
class CustomAvatarQuestionsRateViewModel(
    private val trackerRateReviewCustom: IRateReviewCustomEventsTracker,
    private val resourcesInteractor: IResourcesInteractor,
    private val rateAvatarsInteractor: IRateAvatarsInteractor,
    private val getAvatarsTestGroupNameUseCase: IGetAvatarsTestGroupNameUseCase,
) : ViewModel() {

    private val _questionsUi = MutableStateFlow<List<QuestionUi>>(emptyList())
    val questionsUi = _questionsUi.asStateFlow()

    /**
     * Holds the typed comment, which is sent to the tracker only when leaving the COMMENT screen.
     */
    private val _comment = MutableStateFlow("")
    val comment = _comment.asStateFlow()

    /**
     * Starts on QUESTIONS; EMPTY marks the dialog as finished.
     */
    private val _screen = MutableStateFlow(CustomAvatarQuestionRateScreen.QUESTIONS)
    val screen = _screen.asStateFlow()

    init {
        getQuestions()
    }

    private suspend fun getCurrentScreen(): CustomAvatarQuestionRateScreen {
        val count = rateAvatarsInteractor.getCountAvatarStarsRate()
        // first throws NoSuchElementException when no reason is selected, so updateQuestion must
        // run before nextScreen.
        val uiAnswer = questionsUi.value.first { it.isSelected }

        // QUESTIONS with OTHER moves to COMMENT without tracking. Any other reason on QUESTIONS
        // tracks with empty text and ends. COMMENT tracks with the typed text and ends. Any other
        // screen returns EMPTY without tracking.
        return when (screen.value) {
            CustomAvatarQuestionRateScreen.QUESTIONS -> {
                if (uiAnswer.type == CustomAvatarQuestionRateTypeAnswer.OTHER) {
                    CustomAvatarQuestionRateScreen.COMMENT
                } else {
                    trackerRateReviewCustom.trackCustomQuestionsRate(
                        avatarsTestGroup = getAvatarsTestGroupNameUseCase.invoke(),
                        countStars = count,
                        reason = uiAnswer.type.toAnalyticsEvent(),
                        text = "",
                    )

                    CustomAvatarQuestionRateScreen.EMPTY
                }
            }

            CustomAvatarQuestionRateScreen.COMMENT -> {
                trackerRateReviewCustom.trackCustomQuestionsRate(
                    avatarsTestGroup = getAvatarsTestGroupNameUseCase.invoke(),
                    countStars = count,
                    reason = uiAnswer.type.toAnalyticsEvent(),
                    text = comment.value,
                )

                CustomAvatarQuestionRateScreen.EMPTY
            }

            else -> CustomAvatarQuestionRateScreen.EMPTY
        }
    }

    /**
     * Pairs the array by position: string i gets enum entry i, so the array order must follow the
     * enum declaration order. An array longer than the enum throws.
     */
    private fun getQuestionFromResources(): List<QuestionUi> {
        return resourcesInteractor.getResourceList(ResArrayName.AVATARS_QUESTIONS_RATE)
            .mapIndexed { index, textResources ->
                QuestionUi(
                    name = textResources,
                    type = CustomAvatarQuestionRateTypeAnswer.entries[index],
                    isSelected = false,
                )
            }
    }

    private fun getQuestions() {
        _questionsUi.value = getQuestionFromResources()
    }

    /**
     * This is an exhaustive when, so adding an answer type forces a mapping here.
     */
    private fun CustomAvatarQuestionRateTypeAnswer.toAnalyticsEvent(): AvatarUnhappyReason {
        return when (this) {
            CustomAvatarQuestionRateTypeAnswer.OTHER -> AvatarUnhappyReason.OTHER
            CustomAvatarQuestionRateTypeAnswer.BAD_AVATARS -> AvatarUnhappyReason.BAD_AVATARS
            CustomAvatarQuestionRateTypeAnswer.LOW_RESOLUTION -> AvatarUnhappyReason.LOW_RESOLUTION
            CustomAvatarQuestionRateTypeAnswer.SKIN_COLOR -> AvatarUnhappyReason.SKIN_COLOR
            CustomAvatarQuestionRateTypeAnswer.UNRECOGNIZABLE -> AvatarUnhappyReason.UNRECOGNIZABLE
        }
    }

    fun nextScreen() {
        // Runs in viewModelScope because getCurrentScreen suspends, so screen changes only after
        // the coroutine resumes.
        viewModelScope.launch {
            _screen.value = getCurrentScreen()
        }
    }

    fun onTextChanged(text: String) {
        _comment.value = text
    }

    /**
     * Rebuilds the list from resources, clearing any earlier selection, then selects the entries
     * whose text equals question.name.
     */
    fun updateQuestion(question: QuestionUi) {
        _questionsUi.value = getQuestionFromResources()
            .map { ui ->
                if (ui.name == question.name) ui.copy(isSelected = true) else ui
            }
    }
}
