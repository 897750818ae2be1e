/*
 * Drives a multi-screen questionnaire. It builds a fixed list of eight questions once, at
 * construction. It exposes that list and the index of the screen being shown as read-only
 * StateFlows for the UI to collect. The UI calls one onQuestionNContinue handler per screen. That
 * handler first sends the answer and the source place from the navigation args to the tracker,
 * then moves the index forward by one. Handler N belongs to the question at list index N - 1, so
 * the order in prepareQuestions and the handler numbering must change together.
 */
package org.cyridex.aiart.presentation.features.questionnaire

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.cyridex.aiart.analytics.trackers.special.IQuestionnaireEventsTracker
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.features.questionnaire.R as QuestionnaireResources
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.presentation.features.questionnaire.models.Question
import org.cyridex.aiart.presentation.features.questionnaire.models.Question.Option

/**
 * Keeps no answers itself; every answer goes straight to questionnaireTracker, so the only state
 * is the screen index and the question list.
 */
class QuestionnaireViewModel(
    private val args: QuestionnaireArgs,
    private val questionnaireTracker: IQuestionnaireEventsTracker,
) : BaseViewModel() {

    /**
     * Zero-based index into questions. It starts at 0, the age screen, and is changed only by the
     * handlers below, each by exactly one step up or down.
     */
    private val _currentQuestionScreen: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Built once during construction and not written again anywhere in this class, so the list and
     * each option's analytic value stay fixed for the ViewModel's life.
     */
    private val _questions: MutableStateFlow<List<Question>> = MutableStateFlow(prepareQuestions())

    /**
     * Read-only views for the UI; callers cannot emit into them, so every change to the index goes
     * through the handlers.
     */
    val currentQuestionScreen: StateFlow<Int> = _currentQuestionScreen.asStateFlow()
    val questions: StateFlow<List<Question>> = _questions.asStateFlow()

    /**
     * Each Continue handler calls this only after its tracker call returns, so an answer is
     * recorded before the screen moves. The new value is computed from value when the coroutine
     * runs. viewModelScope dispatches on Dispatchers.Main.immediate, so a call from the main
     * thread updates the index before launch returns. Emitting into a MutableStateFlow does not
     * suspend.
     */
    private fun goToNextQuestion() {
        viewModelScope.launch {
            _currentQuestionScreen.emit(_currentQuestionScreen.value + 1)
        }
    }

    /**
     * Each option's value is the string sent to analytics, not the displayed text, which comes
     * from the string resources. Keep the values stable so that reports stay comparable when
     * translations change. Options with isOtherOption also collect free text, which the handlers
     * receive as the nullable text argument.
     */
    private fun prepareQuestions(): List<Question> {
        // List order is screen order: 0 age, 1 gender, 2 experience, 3 tech understanding, 4
        // purpose, 5 liking, 6 improvements, 7 email. The number in each titleResId name does not
        // follow the position. For example, gender sits at index 1 but uses
        // questionnaire_question_7, so match handlers to questions by position, not by resource
        // name.
        return listOf(
            // age
            Question(
                titleResId = QuestionnaireResources.string.questionnaire_question_1,
                options = listOf(
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_1_option_a,
                        stringToAnalytic = "13-18",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_1_option_b,
                        stringToAnalytic = "18-25",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_1_option_c,
                        stringToAnalytic = "25-30",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_1_option_d,
                        stringToAnalytic = "30-35",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_1_option_e,
                        stringToAnalytic = "35-40",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_1_option_f,
                        stringToAnalytic = "40-55",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_1_option_g,
                        stringToAnalytic = "55+",
                    ),
                ),
            ),
            // gender
            Question(
                titleResId = QuestionnaireResources.string.questionnaire_question_7,
                options = listOf(
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_7_option_a,
                        stringToAnalytic = "Male",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_7_option_b,
                        stringToAnalytic = "Female",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_7_option_c,
                        stringToAnalytic = "Non-binary",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_7_option_d,
                        stringToAnalytic = "Other",
                    ),
                ),
            ),
            // experience
            Question(
                titleResId = QuestionnaireResources.string.questionnaire_question_2,
                options = listOf(
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_2_option_a,
                        stringToAnalytic = "Yes, I use Stable Diffusion on my computer",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_2_option_b,
                        stringToAnalytic = "Yes, but I only use web generators, like Midjourney",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_2_option_c,
                        stringToAnalytic = "Yes, I generate images with ChatGPT",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_2_option_d,
                        stringToAnalytic = "No, but I have some AI apps on my phone",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_2_option_e,
                        stringToAnalytic = "No, I only use AI Arta",
                    ),
                ),
            ),
            // tech_understanding
            Question(
                titleResId = QuestionnaireResources.string.questionnaire_question_3,
                options = listOf(
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_3_option_a,
                        stringToAnalytic = "Yes, I even know HiRes.fix and others",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_3_option_b,
                        stringToAnalytic = "Yes, I usually understand them without trouble",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_3_option_c,
                        stringToAnalytic = "No, I sometimes find them hard to understand",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_3_option_d,
                        stringToAnalytic = "No, I’d like detailed explanations",
                    ),
                ),
            ),
            // ai_art_purpose
            Question(
                titleResId = QuestionnaireResources.string.questionnaire_question_4,
                options = listOf(
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_4_option_a,
                        stringToAnalytic = "Work",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_4_option_b,
                        stringToAnalytic = "Fun",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_4_option_c,
                        stringToAnalytic = "Research",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_4_option_d,
                        stringToAnalytic = "Charity",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_4_option_e,
                        stringToAnalytic = "Blogging",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_4_option_f,
                        stringToAnalytic = "Other",
                        isOtherOption = true,
                        otherPlaceholder = QuestionnaireResources.string.questionnaire_hint_please_specify,
                    ),
                ),
            ),
            // liking
            Question(
                titleResId = QuestionnaireResources.string.questionnaire_question_5,
                options = listOf(
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_5_option_a,
                        stringToAnalytic = "5",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_5_option_b,
                        stringToAnalytic = "4",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_5_option_c,
                        stringToAnalytic = "3",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_5_option_d,
                        stringToAnalytic = "2",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_5_option_e,
                        stringToAnalytic = "1",
                    ),
                ),
            ),
            // liking_improve
            Question(
                titleResId = QuestionnaireResources.string.questionnaire_question_6,
                options = listOf(
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_6_option_a,
                        stringToAnalytic = "Better quality results",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_6_option_b,
                        stringToAnalytic = "Image editing option",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_6_option_c,
                        stringToAnalytic = "Improved selfie quality and variety",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_6_option_d,
                        stringToAnalytic = "Add video generation",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_6_option_e,
                        stringToAnalytic = "Add DALL-E and/or Midjourney",
                    ),
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_question_6_option_f,
                        stringToAnalytic = "Other",
                        isOtherOption = true,
                        otherPlaceholder = QuestionnaireResources.string.questionnaire_hint_enter_suggestions,
                    ),
                ),
            ),
            // email
            Question(
                titleResId = QuestionnaireResources.string.questionnaire_done,
                options = listOf(
                    Option(
                        optionResId = QuestionnaireResources.string.questionnaire_email_input_hint,
                        isOtherOption = true,
                        otherPlaceholder = QuestionnaireResources.string.questionnaire_email_input_hint,
                        isSelected = true,
                    ),
                ),
            ),
        )
    }

    /**
     * Maps the entry point from the navigation args to the source string attached to every tracked
     * answer. As a when expression with no else branch, it must cover every PlaceForQuestionnaire
     * value. Adding a value will not compile until it is mapped here. Example: SELFIE gives
     * "selfies".
     */
    private fun PlaceForQuestionnaire.toAnalyticValue(): String {
        return when (this) {
            PlaceForQuestionnaire.DEBUG_PANEL -> ""
            PlaceForQuestionnaire.GENERATION -> "image generator"
            PlaceForQuestionnaire.SELFIE -> "selfies"
            PlaceForQuestionnaire.AVATARS -> "avatars"
        }
    }

    /**
     * Steps back one screen, reading the index when the coroutine runs, as goToNextQuestion does.
     * Nothing is tracked here. If the user goes back and continues again, that question's Continue
     * handler sends its answer to the tracker a second time.
     */
    fun onPreviousQuestionClicked() {
        viewModelScope.launch {
            _currentQuestionScreen.emit(_currentQuestionScreen.value - 1)
        }
    }

    /**
     * Handles index 0, the age question. Example: if the UI passes "13-18" and sourcePlace is
     * SELFIE, the tracker gets age "13-18" and source "selfies", and then the index goes from 0 to
     * 1.
     */
    fun onQuestion1Continue(age: String) {
        questionnaireTracker.trackQuestion1(
            age = age,
            source = args.sourcePlace.toAnalyticValue(),
        )
        goToNextQuestion()
    }

    /**
     * Handles index 1, the gender question, whose options carry "Male", "Female", "Non-binary" and
     * "Other" as analytic values.
     */
    fun onQuestion2Continue(gender: String) {
        questionnaireTracker.trackQuestion2(
            gender = gender,
            source = args.sourcePlace.toAnalyticValue(),
        )
        goToNextQuestion()
    }

    /**
     * Handles index 2, the question about prior use of image generators.
     */
    fun onQuestion3Continue(exp: String) {
        questionnaireTracker.trackQuestion3(
            exp = exp,
            source = args.sourcePlace.toAnalyticValue(),
        )
        goToNextQuestion()
    }

    /**
     * Handles index 3, the question about understanding generation settings.
     */
    fun onQuestion4Continue(understand: String) {
        questionnaireTracker.trackQuestion4(
            understand = understand,
            source = args.sourcePlace.toAnalyticValue(),
        )
        goToNextQuestion()
    }

    /**
     * The text argument is the free input from the "Other" option and is passed through unchanged
     * as the tracker's text. It may be null when a fixed option was chosen.
     */
    fun onQuestion5Continue(usage: String, text: String?) {
        // Handles index 4, the purpose question. Its last option has isOtherOption set, so usage
        // and text can arrive together.
        questionnaireTracker.trackQuestion5(
            usage = usage,
            text = text,
            source = args.sourcePlace.toAnalyticValue(),
        )
        goToNextQuestion()
    }

    /**
     * Handles index 5, the rating question. Its options carry "5" through "1" from first to last,
     * so the first option is the highest value.
     */
    fun onQuestion6Continue(ease: String) {
        questionnaireTracker.trackQuestion6(
            ease = ease,
            source = args.sourcePlace.toAnalyticValue(),
        )
        goToNextQuestion()
    }

    /**
     * Handles index 6, the improvement question, the second screen with an Other option. As in
     * onQuestion5Continue, text is forwarded unchanged and may be null.
     */
    fun onQuestion7Continue(improve: String, text: String?) {
        questionnaireTracker.trackQuestion7(
            improve = improve,
            text = text,
            source = args.sourcePlace.toAnalyticValue(),
        )
        goToNextQuestion()
    }

    /**
     * Handles index 7, the last screen. That screen is built from one option, created already
     * selected and with no stringToAnalytic argument, so the value here is the typed email. An
     * empty string is sent as "none": "" becomes "none", but " " is not empty and passes through
     * unchanged. Unlike the other Continue handlers, this one does not advance, so the index stays
     * at 7.
     */
    fun onQuestion8Continue(email: String) {
        questionnaireTracker.trackQuestion8(
            email = email.ifEmpty { "none" },
            source = args.sourcePlace.toAnalyticValue(),
        )
    }

    /**
     * Records a skip through trackQuestion1 with age "skipped", whatever the current screen is,
     * and then advances by one. Here both the tracking and the index change run inside the
     * launched coroutine, whereas the Continue handlers track before launching. Example: at index
     * 0, the tracker gets age "skipped" and the index becomes 1.
     */
    fun onQuestionSkipClicked() {
        viewModelScope.launch {
            questionnaireTracker.trackQuestion1(
                age = "skipped",
                source = args.sourcePlace.toAnalyticValue(),
            )
            _currentQuestionScreen.emit(_currentQuestionScreen.value + 1)
        }
    }
}
